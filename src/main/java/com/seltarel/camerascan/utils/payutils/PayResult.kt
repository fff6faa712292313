package com.seltarel.camerascan.utils.payutils

/**
 * 支付宝支付结果: the result map of a payment.
 */
class PayResult(rawResult: Map<String?, String?>) {
    /**
     * Null when the map has no "resultStatus" entry.
     */
    private val resultStatus: String? = rawResult["resultStatus"]

    fun getResultStatus(): String? = resultStatus
}
