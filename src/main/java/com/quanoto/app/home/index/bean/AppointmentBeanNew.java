/*
 * Holds an appointment order as nested public-field objects. The top level keeps order
 * identifiers, state and a list of current tasks. variableMap groups the staff, appointment
 * remark, address and goods details, and each of those is its own nested class.
 */
package com.quanoto.app.home.index.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentBeanNew implements Serializable {
    public String lastUpdateTime;
    public String orderNo;
    public String orderState;
    public String processType;
    public String userId;
    /**
     * Null until assigned, and each nested level (businessPeople, goodsInfo, goodsSku, bizType)
     * can be null as well, so callers must check every step of a chain such as
     * variableMap.goodsInfo.goodsSku.bizType.bizName.
     */
    public VariableMapBean variableMap;
    public List<CurrentTasksBean> currentTasks;

    public static class VariableMapBean {
        public BusinessPeopleBean businessPeople;
        public AppointmentParamBean appointmentParam;
        public AddressInfoBean addressInfo;
        public GoodsInfoBean goodsInfo;

        public static class BusinessPeopleBean {
            public ButlerBean butler;
            /**
             * These lists use wildcard element types, so code that reads them gets plain Object
             * values and must cast each element itself.
             */
            public List<?> hisManagers;
            public List<?> hisButlers;
            public List<?> hisManagers1;
            public List<?> hisManagers2;

            public static class ButlerBean {

                public String empName;
                public String mobile;

            }
        }

        public static class AppointmentParamBean {

            public String remark;
        }

        public static class AddressInfoBean {

            public String community;
            public String doorNum;
        }

        public static class GoodsInfoBean {
            public GoodsGroupBean goodsGroup;
            public GoodsSkuBean goodsSku;

            public static class GoodsGroupBean {

                public String goodsGroupName;
            }

            public static class GoodsSkuBean {
                public BizTypeBean bizType;


                /**
                 * These three flags are ints, so an unset value reads as 0 and cannot be told
                 * apart from an explicit 0.
                 */
                public int salesState;
                public int state;
                public int status;

                public static class BizTypeBean {

                    public String bizId;
                    public String bizName;

                }
            }
        }
    }

    public static class CurrentTasksBean {

        public String taskName;
        public String displayName;
    }
}
