/*
 * Holds a single public name field, with no other state or behavior.
 */
package app.jobs;

public class JobData {
    public String name;
}
