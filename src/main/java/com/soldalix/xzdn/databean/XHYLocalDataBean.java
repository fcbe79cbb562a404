/*
 * Holds the xiehouyu sayings as riddle and answer pairs. CommonUtils keeps one instance from
 * application start; its list stays null until setRiddle is called with the parsed sayings.
 */
package com.soldalix.xzdn.databean;

import java.util.List;

/**
 * The xiehouyu sayings of assets/xiehouyu.json.
 */
public class XHYLocalDataBean {
    private List<RiddleBean> riddle;

    public List<RiddleBean> getRiddle() {
        return riddle;
    }

    /**
     * Replaces the whole list; readers of CommonUtils.sXHYLocalDataBean see the new list at once,
     * since they share this one instance.
     */
    public void setRiddle(List<RiddleBean> riddle) {
        this.riddle = riddle;
    }

    public static class RiddleBean {
        private String riddle;
        private String answer;

        public String getRiddle() {
            return riddle;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
