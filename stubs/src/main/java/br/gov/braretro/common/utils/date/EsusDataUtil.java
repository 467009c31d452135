// Stand-in for the braretro date helpers.
package br.gov.braretro.common.utils.date;

import java.util.Calendar;
import java.util.Date;

public final class EsusDataUtil {

    private EsusDataUtil() {
    }

    public static Date getDataAtual() {
        return new Date();
    }

    /** 00:00:00.000 of the first day of the date's month. */
    public static Date getFirstDaytimeOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 23:59:59.999 of the last day of the date's month. */
    public static Date getLastDaytimeOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(getFirstDaytimeOfMonth(date));
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }
}
