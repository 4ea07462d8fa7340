/*
 * Plain holder for four private strings, an AWC id and name plus a commodity type and a received
 * type, each with its own getter and setter and no defaults.
 */
package awc.sk.blue.apawcsupplychain;

public class Pojo_ReceivedReport {
    private String receivedType, commodityType, awcId, awcNme;

    public String getAwcId() {
        return awcId;
    }

    public void setAwcId(String awcId) {
        this.awcId = awcId;
    }

    public String getAwcNme() {
        return awcNme;
    }

    public void setAwcNme(String awcNme) {
        this.awcNme = awcNme;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getReceivedType() {
        return receivedType;
    }

    public void setReceivedType(String receivedType) {
        this.receivedType = receivedType;
    }
}
