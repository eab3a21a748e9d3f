package com.belsanex.cn.ganga.base;

// What PayExtend.payExtend is given; the fields are on PayExtendInfo.
public class PayInfo {
}
