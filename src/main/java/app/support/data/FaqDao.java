/*
 * Data access interface with one query that returns all stored Faq rows.
 */
package app.support.data;

import app.support.model.Faq;

import java.util.List;

public interface FaqDao {
    List<Faq> getFaqs();
}
