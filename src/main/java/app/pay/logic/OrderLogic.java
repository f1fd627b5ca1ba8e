/*
 * Static helpers that turn server order-creation replies into what each payment channel needs.
 * They return null whenever a reply is missing or incomplete, so callers need only a null check.
 * Alipay and WeChat orders take two server calls: a generic transaction is created first, and its
 * first transaction id is then used to request channel-specific order info, which is stamped with
 * that id. The Alipay agreement and PayPal helpers create their transaction in one call and also
 * require status 200.
 */
package app.pay.logic;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.bean.AliPayBean;
import com.pelnemex.payment.bean.AlipayAgreementTransactionBean;
import com.pelnemex.payment.bean.PayPalTransactionBean;
import com.pelnemex.payment.bean.TransactionBean;
import com.pelnemex.payment.bean.WechatPayBean;

import app.payment.order.OrderApiHelper;

import java.util.List;

public class OrderLogic {
    private static String logTag = "OrderLogic";

    /**
     * 获取AlipayAgreement交易
     * @return 返回DataBean
     */
    public static AlipayAgreementTransactionBean.DataBean getAlipayAgreementData(String userId, String productId) {
        AlipayAgreementTransactionBean alipayAgreementTransactionBean = OrderApiHelper.createAlipayAgreementTransaction(userId, productId);
        if (alipayAgreementTransactionBean == null){
            Logger.d(logTag, "AlipayAgreement transactionBean is null !");
            return null;
        }

        // A reply with a status other than 200 is logged with its message and treated the same as
        // no reply.
        if (alipayAgreementTransactionBean.getStatus() != 200) {
            Logger.d(logTag, "AlipayAgreement transactionBean.getStatus() is not 200. message = " + alipayAgreementTransactionBean.getMessage());
            return null;
        }

        if (alipayAgreementTransactionBean.getData() == null) {
            Logger.d(logTag, "AlipayAgreement transactionBean.getData() is null !");
            return null;
        }
        return alipayAgreementTransactionBean.getData();
    }

    /**
     * 获取PayPal交易
     * @return 返回DataBean
     */
    public static PayPalTransactionBean.DataBean.TransactionBean getPayPalTransaction(String userId, String productId) {
        PayPalTransactionBean payPalTransactionBean = OrderApiHelper.createPayPalTransaction(userId, productId);

        if (payPalTransactionBean == null){
            Logger.d(logTag, "PayPal transactionBean is null !");
            return null;
        }

        if (payPalTransactionBean.getStatus() != 200) {
            Logger.d(logTag, "PayPal transactionBean.getStatus() is not 200. message = " + payPalTransactionBean.getMessage());
            return null;
        }

        if (payPalTransactionBean.getData() == null) {
            Logger.d(logTag, "PayPal transactionBean.getData() is null !");
            return null;
        }

        // PayPal needs one level deeper: data must carry a transaction object, or the result is
        // null.
        PayPalTransactionBean.DataBean.TransactionBean transaction = payPalTransactionBean.getData().getTransaction();
        if (transaction == null){
            Logger.d(logTag, "PayPal transactionBean.getData().getTransaction() is null !");
            return null;
        }

        return transaction;
    }

    /**
     * 获取交易信息
     * @return 返回TransactionsBean列表
     */
    private static List<TransactionBean.DataBean.TransactionsBean> getTransactions2(String userId, String productId) {
        // Unlike the channel helpers, this one does not check the reply status; it only requires
        // non-null data and a non-empty transaction list.
        TransactionBean transactionBean = OrderApiHelper.createTransaction(userId, productId);
        if (transactionBean == null){
            Logger.d(logTag, "transactionBean is null !");
            return null;
        }

        if (transactionBean.getData() == null) {
            Logger.d(logTag, "transactionBean.getData() is null !");
            return null;
        }

        List<TransactionBean.DataBean.TransactionsBean> transactions = transactionBean.getData().getTransactions();
        // An empty list also yields null, so callers never receive an empty list.
        if (transactions == null || transactions.size() == 0){
            Logger.d(logTag, "transactionBean.getData().getTransactions() is null !");
            return null;
        }
        return transactions;
    }

    /**
     * Uses only the first transaction when several come back. Its id is copied onto the order data
     * so that AliPayLogic can read it back through getTransactionId.
     */
    public static AliPayBean getAliPayBean(String userId, String productId){
        List<TransactionBean.DataBean.TransactionsBean> transactions2 = getTransactions2(userId, productId);
        if (transactions2 == null || transactions2.size() == 0){
            return null;
        }
        // 获取交易的id
        String transactionId = transactions2.get(0).getTransaction_id();

        AliPayBean aliPayBean = OrderApiHelper.getAliPayOrderInfo(userId, transactionId);
        if (aliPayBean == null || aliPayBean.getData() == null) {
            Logger.d(logTag, "aliPayBean is null !");
            return null;
        }

        aliPayBean.getData().setTransactionId(transactionId);

        return aliPayBean;
    }

    /**
     * Same two-step flow as getAliPayBean, except that the WeChat app id and package name go to
     * the order-info request.
     */
    public static WechatPayBean getWechatPayBean(String userId, String productId, String wechatAppId, String packageName){
        List<TransactionBean.DataBean.TransactionsBean> transactions2 = getTransactions2(userId, productId);

        if (transactions2 == null || transactions2.size() == 0){
            return null;
        }

        // 获取交易的id
        String transactionId = transactions2.get(0).getTransaction_id();

        // 获取微信支付订单信息
        WechatPayBean wechatPayBean = OrderApiHelper.getWechatPayOrderInfo(userId, wechatAppId, transactionId, packageName);
        if (wechatPayBean == null || wechatPayBean.getData() == null){
            Logger.d(logTag, "wechatPayBean is null !");
            return null;
        }

        wechatPayBean.getData().setTransactionId(transactionId);

        return wechatPayBean;
    }

}
