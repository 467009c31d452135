// Stand-in for the widget toolkit's date input (com.performer): dates typed and shown as dd/MM/yyyy.
package com.performer.faces.inputs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PeDateInput extends PeInput<Date> {

    private Date maxValue;

    public PeDateInput() {
    }

    public void setMaxValue(Date maxValue) {
        this.maxValue = maxValue;
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        f.setLenient(false);
        return f;
    }

    @Override
    protected String format(Date v) {
        return dateFormat().format(v);
    }

    /** Refuses a text that is not a dd/MM/yyyy date or a date past the maximum. */
    @Override
    protected Date parse(String text) {
        Date date;
        try {
            if (!text.trim().matches("\\d{2}/\\d{2}/\\d{4}")) {
                throw new ParseException(text, 0);
            }
            date = dateFormat().parse(text.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date (dd/MM/yyyy): " + text);
        }
        String message = validate(date);
        if (message != null) {
            throw new IllegalArgumentException(message);
        }
        return date;
    }

    @Override
    protected String validate(Date v) {
        return maxValue != null && v.after(maxValue) ? "Date after " + format(maxValue) : null;
    }
}
