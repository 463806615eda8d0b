package com.sylaria.mobile.core;

import app.R;

/** Date patterns that DateFormatter reads from resources. */
public final class StringRes {
    /**
     * Each field holds the same id as its R.string counterpart.
     */
    public static final int date_today = R.string.date_today;
    public static final int date_yesterday = R.string.date_yesterday;
    public static final int date_shortmonth_day_hourminute_ampm = R.string.date_shortmonth_day_hourminute_ampm;
}
