/*
 * Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation, not served here): a row of
 * text tabs with the icon above, a badge text after the title and a selection listener that
 * decides whether a tap selects the tab.
 */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the tabs as one row of text views with the icon above, in a LinearLayout, whereas
 * AHBottomNavigation extends FrameLayout; taps and setCurrentItem go through select, where a
 * listener returning false keeps the old tab.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private OnTabSelectedListener listener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int notificationBackgroundColor;
    private int currentItem = 0;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        for (AHBottomNavigationItem item : newItems) {
            final int position = items.size();
            items.add(item);
            notifications.add(new AHNotification.Builder().build());
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
            tab.setOnClickListener(view -> select(position, true));
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        render();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        render();
    }

    public void setNotificationBackgroundColor(int color) {
        notificationBackgroundColor = color;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setUseElevation(boolean useElevation) {
        setElevation(useElevation ? 8f * getResources().getDisplayMetrics().density : 0f);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        select(position, true);
    }

    public void setNotification(AHNotification notification, int position) {
        if (position < 0 || position >= notifications.size()) return;
        notifications.set(position, notification);
        render();
    }

    public void setNotification(String text, int position) {
        setNotification(new AHNotification.Builder()
                .setText(text)
                .setBackgroundColor(notificationBackgroundColor)
                .build(), position);
    }

    public android.view.View getViewAtPosition(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public void setCurrentItem(int position, boolean useCallback) {
        select(position, useCallback);
    }

    private void select(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) return;
        boolean wasSelected = position == currentItem;
        if (useCallback && listener != null && !listener.onTabSelected(position, wasSelected)) return;
        currentItem = position;
        render();
    }

    private void render() {
        for (int i = 0; i < tabs.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            TextView tab = tabs.get(i);
            boolean selected = i == currentItem;
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            StringBuilder text = new StringBuilder();
            if (showTitle) text.append(getContext().getString(item.titleRes));
            AHNotification notification = notifications.get(i);
            // The badge is only text appended to the tab, with blank text shown as a dot; its
            // background colour and the one from setNotificationBackgroundColor are never drawn
            // here, unlike the library's coloured badge.
            if (!notification.isEmpty()) text.append(" ").append(notification.getText().trim().isEmpty() ? "•" : notification.getText());
            tab.setText(text);
            tab.setSelected(selected);
            if (selected) tab.setTextColor(ContextCompat.getColor(getContext(), item.colorRes));
            else tab.setTextColor(0xFF9E9E9E);
        }
    }
}
