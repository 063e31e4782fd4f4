/*
 * Extends SonSuccess so one object carries the error code and detail alongside the user info and
 * bearer token that GetUserInfo fills in.
 */
package ir.zenvadex.user.domain.model;

public class SonUserInfo extends SonSuccess {
    public UserInfo userInfo;
    public String userToken;


    public UserInfo getUserInfo() {
        return userInfo;
    }




    public String getUserToken() {
        return userToken;
    }

    @SuppressWarnings("unused")
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @SuppressWarnings("unused")
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Prints only the user info and token; the inherited error code and detail are left out.
     */
    @Override
    public String toString() {

        return "SonUserInfo{" +
                "userInfo=" + userInfo +
                ", userToken='" + userToken + '\'' +
                '}';
    }
}
