/*
 * Groups the code/remark enums for tool status, finger type and cabinet online status. Each
 * constant pairs a stored code with a display remark. The static lookups translate between the two
 * by a linear scan over values() and return null for null, empty or unmatched input. Only
 * ToolsStatus also maps a remark back to its code. The code and remark fields have public setters,
 * so calling one changes the mapping for every user of that constant.
 */
package com.norteno.config;

/**
 * @Description 该类放置系统中所有常用常量
 */
public class Const {

    /**
     * 工具管理相关常量
     */

    public enum ToolsStatus {
        /**
         * Codes are strings, with -1 for a newly created tool; each remark is the same text as its
         * constant's name.
         */
        新建("-1", "新建"),
        在柜("1", "在柜"),
        使用中("2", "使用中"),
        在外("3", "在外");

        private String code;
        private String remark;

        ToolsStatus(String code, String remark) {
            this.code = code;
            this.remark = remark;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }



        /**
         * Matching uses exact String equality, so "2" returns 使用中, while " 2" or an unknown code
         * falls through to null.
         */
        public static String getRemarkByCode(String code) {
            if (code == null || code.equals("")) {
                return null;
            } else {
                ToolsStatus[] values = ToolsStatus.values();
                for (int i = 0; i < values.length; i++) {
                    ToolsStatus value = values[i];
                    if (code.equals(value.getCode())) {
                        return value.getRemark();
                    }
                }
                return null;
            }
        }

        /**
         * Reverse of getRemarkByCode: "在柜" yields "1"; a null or empty remark returns null before
         * any scan.
         */
        public static String getCodeByRemark(String remark) {
            if (remark == null || remark.equals("")) {
                return null;
            } else {
                ToolsStatus[] values = ToolsStatus.values();
                for (int i = 0; i < values.length; i++) {
                    ToolsStatus value = values[i];
                    if (remark.equals(value.getRemark())) {
                        return value.getCode();
                    }
                }
                return null;
            }
        }
    }


    public enum FingerType {
        /**
         * Codes start with l_ for the left-hand constants and r_ for the right-hand ones; each
         * remark repeats the constant name.
         */
        左手小拇指("l_xmz", "左手小拇指"),
        左手无名指("l_wmz", "左手无名指"),
        左手中指("l_zz", "左手中指"),
        左手食指("l_sz", "左手食指"),
        左手大拇指("l_dmz", "左手大拇指"),
        右手小拇指("r_xmz", "右手小拇指"),
        右手无名拇指("r_wuz", "右手无名拇指"),
        右手中指("r_zz","右手中指"),
        右手食指("r_sz", "右手食指"),
        右手大拇指("r_dmz", "右手大拇指");

        private String code;
        private String remark;

        FingerType(String code, String remark) {
            this.code = code;
            this.remark = remark;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Only code-to-remark lookup exists here: r_zz returns 右手中指, and an unknown code returns
         * null.
         */
        public static String getRemarkByCode(String code) {
            if (code == null || code.equals("")) {
                return null;
            } else {
                FingerType[] values = FingerType.values();
                for (int i = 0; i < values.length; i++) {
                    FingerType value = values[i];
                    if (code.equals(value.getCode())) {
                        return value.getRemark();
                    }
                }
                return null;
            }
        }
    }


    public enum CabinetStatusType {
        /**
         * Online is code "0" and offline is code "1".
         */
        在线("0", "在线"),
        离线("1", "离线");

        private String code;
        private String remark;

        CabinetStatusType(String code, String remark) {
            this.code = code;
            this.remark = remark;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Uses the same scan as the other enums: "1" gives 离线, and any code other than "0" or "1"
         * gives null.
         */
        public static String getRemarkByCode(String code) {
            if (code == null || code.equals("")) {
                return null;
            } else {
                CabinetStatusType[] values = CabinetStatusType.values();
                for (int i = 0; i < values.length; i++) {
                    CabinetStatusType value = values[i];
                    if (code.equals(value.getCode())) {
                        return value.getRemark();
                    }
                }
                return null;
            }
        }
    }






}
