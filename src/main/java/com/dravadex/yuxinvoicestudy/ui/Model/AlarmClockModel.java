/*
 * Holds one alarm as a plain mutable object that the alarms list shows and the editor changes
 * through a copy. Every flag starts false and each setter keeps true only for Boolean.TRUE,
 * turning null into false; copy is Object.clone's field-by-field copy.
 */
package com.dravadex.yuxinvoicestudy.ui.Model;

/**
 * One alarm of the speaker. Times are minutes since midnight; check0 says whether the alarm is on,
 * check1 to check7 the days it rings on. The Boolean getters never return null.
 */
public class AlarmClockModel implements Cloneable {
    /**
     * Set once by the constructor; there is no setter.
     */
    private String alarmClockNames;
    /**
     * Zero until set, which the list shows as 00:00.
     */
    private int timeStart;
    private int timeEnd;
    private Boolean check0 = false;
    private Boolean check1 = false;
    private Boolean check2 = false;
    private Boolean check3 = false;
    private Boolean check4 = false;
    private Boolean check5 = false;
    private Boolean check6 = false;
    private Boolean check7 = false;

    public AlarmClockModel(String alarmClockNames) {
        this.alarmClockNames = alarmClockNames;
    }

    /**
     * A copy to edit; its fields are all immutable values.
     */
    public AlarmClockModel copy() {
        try {
            // Edits to the copy leave the original untouched, since the setters replace field
            // values and change no shared object.
            return (AlarmClockModel) clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public String getAlarmClockNames() {
        return alarmClockNames;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public Boolean getCheck0() {
        return check0;
    }

    public void setCheck0(Boolean check0) {
        // Example: setCheck0(null) stores false, setCheck0(true) stores true.
        this.check0 = Boolean.TRUE.equals(check0);
    }

    public Boolean getCheck1() {
        return check1;
    }

    public void setCheck1(Boolean check1) {
        this.check1 = Boolean.TRUE.equals(check1);
    }

    public Boolean getCheck2() {
        return check2;
    }

    public void setCheck2(Boolean check2) {
        this.check2 = Boolean.TRUE.equals(check2);
    }

    public Boolean getCheck3() {
        return check3;
    }

    public void setCheck3(Boolean check3) {
        this.check3 = Boolean.TRUE.equals(check3);
    }

    public Boolean getCheck4() {
        return check4;
    }

    public void setCheck4(Boolean check4) {
        this.check4 = Boolean.TRUE.equals(check4);
    }

    public Boolean getCheck5() {
        return check5;
    }

    public void setCheck5(Boolean check5) {
        this.check5 = Boolean.TRUE.equals(check5);
    }

    public Boolean getCheck6() {
        return check6;
    }

    public void setCheck6(Boolean check6) {
        this.check6 = Boolean.TRUE.equals(check6);
    }

    public Boolean getCheck7() {
        return check7;
    }

    public void setCheck7(Boolean check7) {
        this.check7 = Boolean.TRUE.equals(check7);
    }
}
