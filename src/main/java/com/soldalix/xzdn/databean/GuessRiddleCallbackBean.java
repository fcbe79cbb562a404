package com.soldalix.xzdn.databean;

import java.util.List;

/**
 * The server's reply to riddleList and riddleSearch: one page of riddles and the count of all.
 */
public class GuessRiddleCallbackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String answer;
            private String typeName;
            /**
             * Set on this device once the answer is asked for.
             */
            private boolean showAnswer;

            public String getTitle() {
                return title;
            }

            public String getAnswer() {
                return answer;
            }

            public String getTypeName() {
                return typeName;
            }

            public boolean isShowAnswer() {
                return showAnswer;
            }

            public void setShowAnswer(boolean showAnswer) {
                this.showAnswer = showAnswer;
            }
        }
    }
}
