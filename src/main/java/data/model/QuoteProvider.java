/*
 * Parses the bundled quotes JSON with the app's shared Gson on the first request and caches the
 * list. Each call then returns a uniformly random entry from it.
 */
package data.model;

import android.content.Context;

import com.brasator.quotes.json.JsonHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

/**
 * Gives random quotes from the data file bundled in the app's assets, read once on first use.
 */
public class QuoteProvider {

    private static final String QUOTES_FILE = "quotes.json";

    private final Context context;
    private final Random random = new Random();
    private List<QuoteData.Quote> quotes;

    public QuoteProvider(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two first calls cannot both parse the file; if opening or parsing
     * throws, quotes stays null and the next call tries again.
     */
    public synchronized QuoteData.Quote getRandomQuote() throws IOException {
        if (quotes == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open(QUOTES_FILE), StandardCharsets.UTF_8)) {
                quotes = JsonHelper.getInstance().getGson().fromJson(reader, QuoteData.class).getQuotes();
            }
        }
        // An empty list makes nextInt(0) throw IllegalArgumentException.
        return quotes.get(random.nextInt(quotes.size()));
    }
}
