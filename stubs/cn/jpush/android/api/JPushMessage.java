// Stand-in for JPush's JPushMessage (plain push service): the result of a tag, alias or mobile-number call.
package cn.jpush.android.api;

public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final String mobileNumber;

    public JPushMessage(int sequence, int errorCode, String mobileNumber) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.mobileNumber = mobileNumber;
    }

    /**
     * The sequence the caller passed with its request.
     */
    public int getSequence() {
        return sequence;
    }

    /**
     * 0 on success.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
