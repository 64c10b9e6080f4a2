/*
 * Stand-in for AHBottomNavigation's tab badge (com.aurelhubert:ahbottomnavigation, not served
 * here): a text and a background colour.
 */
package com.aurelhubert.ahbottomnavigation.notification;

/**
 * Lacks the text colour that the library's badge and its builder also carry.
 */
public class AHNotification {

    private String text;
    private int backgroundColor;

    public String getText() {
        return text;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public static class Builder {

        private final AHNotification notification = new AHNotification();

        public Builder setText(String text) {
            notification.text = text;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            notification.backgroundColor = backgroundColor;
            return this;
        }

        public AHNotification build() {
            return notification;
        }
    }
}
