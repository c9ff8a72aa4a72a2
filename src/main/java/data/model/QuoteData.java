package data.model;

import java.util.List;

/**
 * The bundled quote data: a list of quotes, each with an id, its text and an author that may be empty.
 */
public class QuoteData {

    private List<Quote> quotes;

    public List<Quote> getQuotes() {
        return quotes;
    }

    public static class Quote {
        private String id;
        private String text;
        private String author;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getAuthor() {
            return author;
        }
    }
}
