/*
 * Gson target whose nesting mirrors data.pageInfo.list, so reading the rows goes through pageInfo,
 * which is null if the reply has none.
 */
package com.hc.friendtrack.net.res;

import java.util.List;

/** One page of a user's friends (or of friend requests), each with its last update time. */
public class QueryFriendRes {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One friend or request row. The setters let a row be changed after parsing, and
         * friendUsername is what an answer to the request sends back.
         */
        public static class ListBean {
            private String friendUsername;
            private String updateTime;

            public String getFriendUsername() {
                return friendUsername;
            }

            public void setFriendUsername(String friendUsername) {
                this.friendUsername = friendUsername;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
