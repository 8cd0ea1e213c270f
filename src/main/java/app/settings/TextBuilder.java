package app.settings;

/**
 * Starts a command or key text that the caller appends to. The five names are one operation:
 * each gives a new builder holding the given text.
 */
public final class TextBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder build(String text) {
        return new StringBuilder(text);
    }
}
