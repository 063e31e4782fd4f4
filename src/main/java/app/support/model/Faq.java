/*
 * Plain holder for a question and its answer text; both fields are public and may be null.
 */
package app.support.model;

public class Faq {

    public String question;

    public String answer;
}
