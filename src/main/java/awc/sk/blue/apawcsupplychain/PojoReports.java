/*
 * Serializable holder for one AWC report row for a commodity and module. It travels between
 * screens as an Intent extra, on its own in IndentRequirement or inside an ArrayList in
 * PreviewReportsActivity. Every value, including counts, dates, year and month, is kept as a
 * string behind plain getters and setters with no checks.
 */
package awc.sk.blue.apawcsupplychain;

import java.io.Serializable;

public class PojoReports implements Serializable {
    /**
     * Fields without an initializer start as null. PreviewReportsActivity calls equalsIgnoreCase
     * on s_Catgory_type and s_module, so those two must be set before a record is listed.
     */
    String s_awc_id, s_awc_name, s_primarykey, s_Catgory_type, s_week_no, s_saved_date, s_remarks, date_of_receipt, no_of_received, year, month, flag, no_of_required;
    /**
     * isAlreadyLoaded defaults to true and is_distributed to false.
     */
    boolean isAlreadyLoaded = true, is_distributed = false;
    String s_module, s_fcrReceipt, s_closingBal, s_fcrTotal, s_openingBal, s_fcrutilization;
    /**
     * Starts as an empty string rather than null, as s_reason does.
     */
    String s_receivedType = "";

    public boolean isAlreadyLoaded() {
        return isAlreadyLoaded;
    }

    public void setAlreadyLoaded(boolean alreadyLoaded) {
        isAlreadyLoaded = alreadyLoaded;
    }

    public String getS_receivedType() {
        return s_receivedType;
    }

    public void setS_receivedType(String s_receivedType) {
        this.s_receivedType = s_receivedType;
    }

    public String getS_reason() {
        return s_reason;
    }

    public void setS_reason(String s_reason) {
        this.s_reason = s_reason;
    }

    /**
     * Declared after its accessors but still defaults to an empty string.
     */
    String s_reason = "";

    public String getS_closingBal() {
        return s_closingBal;
    }

    public void setS_closingBal(String s_closingBal) {
        this.s_closingBal = s_closingBal;
    }

    public String getS_fcrReceipt() {
        return s_fcrReceipt;
    }

    public void setS_fcrReceipt(String s_fcrReceipt) {
        this.s_fcrReceipt = s_fcrReceipt;
    }

    public String getS_fcrTotal() {
        return s_fcrTotal;
    }

    public void setS_fcrTotal(String s_fcrTotal) {
        this.s_fcrTotal = s_fcrTotal;
    }

    public String getS_fcrutilization() {
        return s_fcrutilization;
    }

    public void setS_fcrutilization(String s_fcrutilization) {
        this.s_fcrutilization = s_fcrutilization;
    }

    /**
     * Matched case-insensitively against the "MODULE" extra when reports are listed.
     */
    public String getS_module() {
        return s_module;
    }

    public void setS_module(String s_module) {
        this.s_module = s_module;
    }

    public String getS_openingBal() {
        return s_openingBal;
    }

    public void setS_openingBal(String s_openingBal) {
        this.s_openingBal = s_openingBal;
    }

    /**
     * When true, IndentRequirement shows no_of_required in a locked field instead of taking new
     * input.
     */
    public boolean isIs_distributed() {
        return is_distributed;
    }

    public void setIs_distributed(boolean is_distributed) {
        this.is_distributed = is_distributed;
    }

    public String getS_primarykey() {
        return s_primarykey;
    }

    public void setS_primarykey(String s_primarykey) {
        this.s_primarykey = s_primarykey;
    }

    public String getS_awc_id() {
        return s_awc_id;
    }

    public void setS_awc_id(String s_awc_id) {
        this.s_awc_id = s_awc_id;
    }

    public String getS_awc_name() {
        return s_awc_name;
    }

    public void setS_awc_name(String s_awc_name) {
        this.s_awc_name = s_awc_name;
    }

    public String getDate_of_receipt() {
        return date_of_receipt;
    }

    public void setDate_of_receipt(String date_of_receipt) {
        this.date_of_receipt = date_of_receipt;
    }

    public String getNo_of_received() {
        return no_of_received;
    }

    public void setNo_of_received(String no_of_received) {
        this.no_of_received = no_of_received;
    }

    /**
     * Kept as text and placed directly into the EditText when the record is already distributed.
     */
    public String getNo_of_required() {
        return no_of_required;
    }

    public void setNo_of_required(String no_of_required) {
        this.no_of_required = no_of_required;
    }

    /**
     * Used as the filter key in PreviewReportsActivity and passed back as "cat_type" when
     * IndentRequirement returns to AwcList.
     */
    public String getS_Catgory_type() {
        return s_Catgory_type;
    }

    public void setS_Catgory_type(String s_Catgory_type) {
        this.s_Catgory_type = s_Catgory_type;
    }

    public String getS_week_no() {
        return s_week_no;
    }

    public void setS_week_no(String s_week_no) {
        this.s_week_no = s_week_no;
    }

    public String getS_saved_date() {
        return s_saved_date;
    }

    public void setS_saved_date(String s_saved_date) {
        this.s_saved_date = s_saved_date;
    }

    public String getS_remarks() {
        return s_remarks;
    }

    public void setS_remarks(String s_remarks) {
        this.s_remarks = s_remarks;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
