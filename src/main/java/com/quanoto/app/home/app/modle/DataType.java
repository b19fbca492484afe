package com.quanoto.app.home.app.modle;

/**
 * @描述 枚举的数据类型
 */
public enum DataType {
    /**
     * 文本
     */
    MCString,
    /**
     * 自定义
     */
    MCCustom,
    /**
     * 整型
     */
    MCInt,
    /**
     * 浮点型
     */
    MCFloat,
    /**
     * 时间类型
     */
    MCDateTime,
    /**
     * 表达式
     */
    MCExp,
    /**
     * 列表形式
     */
    MCList,
    /**
     * 视图类型
     */
    MCView,
    /**
     * 空类型
     */
    MCNull,
    /**
     * 图片类型
     */
    MCImage,
    /**
     * 布尔类型
     */
    MCBoolean,
    /**
     * Map类型
     */
    MCMap

}
