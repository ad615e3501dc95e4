package test;

/**
 * Why the seat calendar could not load, shown in a dialog: 0 the railway's server is under
 * maintenance, 1 booking is not allowed, 2 the dates are outside the tatkal booking period.
 */
public final class MessageRunnable implements Runnable {
    public final SeatCalendarRunnable owner;
    public final int kind;

    public MessageRunnable(SeatCalendarRunnable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Only shows a message; the calendar itself is left as it is.
     */
    @Override
    public final void run() {
        // Any kind other than 0 and 1 shows the tatkal message.
        switch (this.kind) {
            case 0:
                TrainUtils.showAlertMessage(owner.host.activity, "Railway reservation server is under maintenance, please try again later", "Ok");
                return;
            case 1:
                TrainUtils.showAlertMessage(owner.host.activity, "Booking is not allowed for this train, class or quota", "Ok");
                return;
            default:
                TrainUtils.showAlertMessage(owner.host.activity, "Tatkal booking opens one day before the journey; choose the General quota for other dates", "Ok");
                return;
        }
    }
}
