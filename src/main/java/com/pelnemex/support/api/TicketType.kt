package com.pelnemex.support.api

/**
 * value is the numeric ticket category sent to the server; keep the numbers fixed, not
 * ordinal-based.
 */
enum class TicketType(val value: Int) {
    PURCHASE_SECURITY(1),      //购买安全
    REGISTRATION_ACTIVATION(2), //注册激活
    SOFTWARE_USAGE(3),          //软件使用
    TECHNOLOGY_CONSULTING(4),   //技术咨询
    REFUND(5),                  //退款
    ADVICE_CONSULTATION(6),     //意见咨询
    BUSINESS_COOPERATION(7),    //业务合作
    OTHER(8),                   //其他问题
    BATCH_AUTHORIZATION(9)      //批量授权
}
