/*
 * Holds a paged query response as plain strings (record count, page number, message code and
 * return text), plus a nested ServiceResponseEntity with its own response code and message. Every
 * field is read and written only through accessors that neither check nor convert, so each value
 * stays null until its setter runs.
 */
package cn.com.weltevia.banner;

public class AppFindusrinfo {
    private String rcdcnt;
    private ServiceResponseEntity serviceResponse;
    private String pageno;
    private String msgcde;
    private String rtnmsg;

    public void setRcdcnt(String rcdcnt) {
        this.rcdcnt = rcdcnt;
    }

    public void setServiceResponse(ServiceResponseEntity serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public void setMsgcde(String msgcde) {
        this.msgcde = msgcde;
    }

    public void setRtnmsg(String rtnmsg) {
        this.rtnmsg = rtnmsg;
    }

    public String getRcdcnt() {
        return rcdcnt;
    }

    public ServiceResponseEntity getServiceResponse() {
        return serviceResponse;
    }

    public String getPageno() {
        return pageno;
    }

    public String getMsgcde() {
        return msgcde;
    }

    public String getRtnmsg() {
        return rtnmsg;
    }


    /**
     * Static, so it can be built without an outer instance; its code and message are kept apart
     * from the outer msgcde and rtnmsg.
     */
    public static class ServiceResponseEntity {
        private String responseCode;
        private String responseMsg;

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setResponseMsg(String responseMsg) {
            this.responseMsg = responseMsg;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseMsg() {
            return responseMsg;
        }

    }
}
