package app.sdk.core.channel.order;

/**
 * An order that a union-side command names: the game's order number, the transaction number and
 * the amount, and the agreement numbers of a signed agreement.
 */
public class OrderInfo {
    private final String cpOrderNumber;
    private final String transNo;
    private final String orderAmount;
    private String cpAgreementNo;
    private String agreementNo;

    public OrderInfo(String cpOrderNumber, String transNo, String orderAmount) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.orderAmount = orderAmount;
    }

    /** The game's order number. */
    public String getOrderNo() {
        return cpOrderNumber;
    }

    public void setCpAgreementNo(String cpAgreementNo) {
        this.cpAgreementNo = cpAgreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }
}
