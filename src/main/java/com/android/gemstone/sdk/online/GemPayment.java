/*
 * Carries one payment order between the game and the channel layer. It holds the amount in cents,
 * the game and server order IDs, product fields, exchange-rate fields and an optionally attached
 * logged-in user. The amount getters turn cents into BigDecimal yuan. getProductID first looks up
 * the cent amount in prices.properties through the app context held by ChannelProxyControl, and
 * falls back to the stored productID. payMentInfo flattens the order, plus the user's login info
 * when a user is set, into an '&'-joined key=value string.
 */
package com.android.gemstone.sdk.online;

import android.text.TextUtils;

import com.android.gemstone.sdk.online.core.ChannelProxyControl;
import com.android.gemstone.sdk.online.utils.ConfigReader;
import com.android.gemstone.sdk.online.utils.OrderExtraJsonParse;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 支付类
 */
public class GemPayment {
    private int count;
    private String productID;
    /**
     * Whole cents: 648 stands for 6.48 yuan.
     */
    private long amountByCent;
    private String gameOrderID;
    private String description;
    private String productName;
    private String extendsData;
    private String serverOrderID;
    private OrderExtraJsonParse.OrderExtraBean serverOrderExtra;
    private GemUser loginUser;

    private int rate;
    private String gameMoneyName;
    private int gameMoney;

	public int getGameMoney() {
		return gameMoney;
	}

	public void setGameMoney(int gameMoney) {
		this.gameMoney = gameMoney;
	}

	public GemUser getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(GemUser loginUser) {
		this.loginUser = loginUser;
	}

	public void setServerOrderExtra(OrderExtraJsonParse.OrderExtraBean serverOrderExtra) {
		this.serverOrderExtra = serverOrderExtra;
	}

	public OrderExtraJsonParse.OrderExtraBean getServerOrderExtra() {
		return serverOrderExtra;
	}

	public String getServerOrderID() {
        return serverOrderID;
    }

    public void setServerOrderID(String serverOrderID) {
        this.serverOrderID = serverOrderID;
    }

    public String getExtendsData() {
        return extendsData;
    }

    public void setExtendsData(String extendsData) {
        this.extendsData = extendsData;
    }


    public int getCount() {
        return count;
    }

    /**
     * new BigDecimal(long) is exact, so no rounding enters the yuan conversions built on it.
     */
    public BigDecimal getAmountsByCent() {
        return new BigDecimal(amountByCent);
    }

    /**
     * The lookup key is the cent amount as a decimal string, so 600 looks up "600". A non-empty
     * value from the file wins over productID. With no app context or no entry, the stored
     * productID is returned. toString and payMentInfo call this getter, so they show the mapped
     * ID.
     */
    public String getProductID() {
        if (ChannelProxyControl.getProxyControl().getmAppContext()!=null){
            String pid= ConfigReader.getString(ChannelProxyControl.getProxyControl().getmAppContext(),"prices.properties",String.valueOf(amountByCent));
            if (!TextUtils.isEmpty(pid)){
                return pid;
            }
        }
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    //返回的是以元为单位的，
    public BigDecimal getAmountsByYuan() {
        // Dividing a whole number by 100 always ends in at most two decimals, so this divide
        // cannot throw for being non-terminating. For example, 648 gives 6.48 and 600 gives 6.
        return this.getAmountsByCent().divide(new BigDecimal(100));
    }

    public String getAmountsByYuan(String pattern){
        DecimalFormat df = new DecimalFormat(pattern);
        // The value goes through double before formatting, and the symbols follow the default
        // locale. For example, pattern "0.00" on 600 cents gives 6.00 where '.' is the decimal
        // separator.
        return df.format(this.getAmountsByCent().divide(new BigDecimal(100)).doubleValue());
    }

    public void setCount(int count) {
        this.count = count;
    }

    //传入的必须是以分为单位
    public void setAmountByCent(long amountByCent) {
        this.amountByCent = amountByCent;
    }

    public String getGameOrderID() {
        return gameOrderID;
    }

    public void setGameOrderID(String gameOrderID) {
        this.gameOrderID = gameOrderID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getGameMoneyName() {
        return gameMoneyName;
    }

    public void setGameMoneyName(String gameMoneyName) {
        this.gameMoneyName = gameMoneyName;
    }

    @Override
    public String toString() {
        // serverOrderID, serverOrderExtra and loginUser are not shown here, unlike in payMentInfo,
        // which includes serverOrderID and login info.
        return "count【购买商品数量(填1即可)】=" + count + "\n"
                + "\n"
                + "amountByCent【支付金额(单位:分)】=" + amountByCent + "\n"
                + "\n"
                + "gameOrderID【游戏订单ID】=" + gameOrderID + "\n"
                + "\n"
                + "description【商品描述】=" + description + "\n"
                + "\n"
                + "productID【商品ID】=" + this.getProductID() + "\n"
                + "\n"
                + "productName【商品名称】=" + productName + "\n"
                + "\n"
                + "extendsData【扩展参数】=" + extendsData + "\n"
                + "\n"
                + "rate【兑换比例(填1即可)】=" + rate + "\n"
                + "\n"
                + "gameMoneyName【货币名称】=" + gameMoneyName + "\n"
                + "\n"
                + "gameMoney【本次购买游戏币数量】=" + gameMoney;

    }

    public String payMentInfo(){
        String loginInfo="";
        // The leading '&' is added only with a user, so without one the string simply ends after
        // gameMoney.
        if(loginUser!=null){
            loginInfo = "&"+loginUser.loginInfo();
        }
        return "count=" + count +
                "&amountByCent=" + amountByCent +
                "&gameOrderID=" + gameOrderID +
                "&description=" + description +
                "&productID=" + this.getProductID() +
                "&productName=" + productName +
                "&extendsData=" + extendsData +
                "&serverOrderID=" + serverOrderID +
                "&rate=" + rate +
                "&gameMoneyName=" + gameMoneyName +
                "&gameMoney=" + gameMoney +loginInfo;
    }
}
