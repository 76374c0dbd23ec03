package app.locale.core;

import java.util.Locale;

/**
 * The locales of the language list, named by their position in R.array.choice_items
 * (positions 2 Arabic, 3 Chinese, 4 Czech and 16 Norwegian are written out by the listeners).
 */
public final class AppLocales {
    public static final Locale locale0 = Locale.ENGLISH;
    public static final Locale locale1 = new Locale("af");
    public static final Locale locale5 = new Locale("da");
    public static final Locale locale6 = new Locale("nl");
    public static final Locale locale7 = new Locale("fil");
    public static final Locale locale8 = Locale.FRENCH;
    public static final Locale locale9 = Locale.GERMAN;
    public static final Locale locale10 = new Locale("el");
    public static final Locale locale11 = new Locale("hi");
    public static final Locale locale12 = new Locale("id");
    public static final Locale locale13 = Locale.ITALIAN;
    public static final Locale locale14 = Locale.JAPANESE;
    public static final Locale locale15 = Locale.KOREAN;
    public static final Locale locale17 = new Locale("pl");
    public static final Locale locale18 = new Locale("pt");
    public static final Locale locale19 = new Locale("ru");
    public static final Locale locale20 = new Locale("es");
    public static final Locale locale21 = new Locale("th");
    public static final Locale locale22 = new Locale("tr");
    public static final Locale locale23 = new Locale("vi");

    private AppLocales() {
    }
}
