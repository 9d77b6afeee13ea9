/*
 * Plain Gson beans for two learning-platform replies: User12xue for the user lookup, whose fields
 * sit at the top level of the JSON, and UpdateInfoBean for the version check, which nests its
 * packages in a data list. Gson fills each field from the JSON key of the same name, so renaming a
 * field breaks that mapping.
 */
package cn.com.weltevia;

import java.util.List;

/**
 * 学习平台（ApiService）应答的 Gson bean
 */
public class User12xueBean {

    /**
     * user/authentication 的应答，字段平铺在一层：
     * 认识该用户：{"ret":0,"msg":"ok","uid":"1001","username":"zhangsan","realname":"张三",
     * "telephone":"13800000000","password":"...","sex":"1","access_token":"..."}
     * 不认识该用户：ret 不为 0，例如 {"ret":-2,"msg":"用户不存在"}，其余字段没有（uid 为 null）。
     */
    public static class User12xue {
        /**
         * LoginActivity counts a non-null uid as a known user; a reply without it leads to
         * EventBean(-2).
         */
        private String uid;
        private String username;
        private String realname;
        private String telephone;
        private String password;
        private String sex;
        private String access_token;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getRealname() {
            return realname;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getPassword() {
            return password;
        }

        public String getSex() {
            return sex;
        }

        public String getAccess_token() {
            return access_token;
        }
    }

    /**
     * Version/check 的应答：
     * 有新版本：{"ret":0,"force":"0","data":[{"url":"https://.../app.apk"}]}（force 为 "1" 时必须更新）
     * 没有新版本：ret 不为 0，或没有 data。
     */
    public static class UpdateInfoBean {
        private int ret;
        private String force;
        /**
         * Null when the reply has no data key, which the class comment counts as no new version.
         */
        private List<DataBean> data;

        public int getRet() {
            return ret;
        }

        public String getForce() {
            return force;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** 一个安装包 */
        public static class DataBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
