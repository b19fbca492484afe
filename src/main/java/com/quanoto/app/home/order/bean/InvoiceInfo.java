/*
 * Invoice data for an order: review status, type, header, company tax and bank details, and
 * document fields. An unset invoiceStatus or invoiceType reads 0, which is the not-filled or
 * personal value.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {
	public int invoiceStatus;   // 发票审核状态 -1= 审核未通过，0 = 未填写，1 = 审核中，2=审核通过
	public int invoiceType;     // 0 = 个人发票； 1 = 增值税发票

	public String invoiceHead;  // 普通发票
	public String invoiceCompanyName;
	public String invoiceTaxNumber;
	public String invoiceBusinessAddress;
	public String invoicePhone;
	public String invoiceAccountBank;
	public String invoiceAccount;
	public String invoicePathAndName;

	public String rejectReason;
	public String invoiceAccountLicence;
	public String invoiceTaxpayersCertificate;
	public String invoiceTaxRegistrationCopy;

	/**
	 * Returns invoiceHead alone, which is null when it has not been set.
	 */
	@Override
	public String toString() {
		return this.invoiceHead;
	}
}
