/*
 * Declares the app's HTTP endpoints as suspend functions for Retrofit. Retrofit builds the
 * implementation, sends each request when a coroutine calls the method and converts the reply into
 * the declared return type. Request bodies come in two forms: a RequestBody, which is sent exactly
 * as the caller built it, or a HashMap, which is serialized by whatever converter the Retrofit
 * instance carries. Paths are relative to that instance's base URL, except getUploadToken, whose
 * absolute URL overrides it and whose reply is the only one not wrapped in BaseResult.
 * getImageCode is the only GET and uploadFile the only multipart call; its timeout values travel
 * as plain headers that act only if the client reads them. Because each method returns the body
 * type rather than Response, a non-2xx status or a network failure reaches the caller as an
 * exception thrown from the call.
 */
package com.lorlador.kuaixiushifu.http

import com.lorlador.kuaixiushifu.model.AdBannerModel
import com.lorlador.kuaixiushifu.model.AddressModel
import com.lorlador.kuaixiushifu.model.AmountFlowModel
import com.lorlador.kuaixiushifu.model.AuthModel
import com.lorlador.kuaixiushifu.model.BankModel
import com.lorlador.kuaixiushifu.model.BannerModel
import com.lorlador.kuaixiushifu.model.BindModel
import com.lorlador.kuaixiushifu.model.CartTotalCountListResult
import com.lorlador.kuaixiushifu.model.CountAndMoneyListModel
import com.lorlador.kuaixiushifu.model.CountAndMoneyModel
import com.lorlador.kuaixiushifu.model.CouponResult
import com.lorlador.kuaixiushifu.model.DistributionDailyModel
import com.lorlador.kuaixiushifu.model.DistributionInfoModel
import com.lorlador.kuaixiushifu.model.DistributionTopModel
import com.lorlador.kuaixiushifu.model.FeeModel
import com.lorlador.kuaixiushifu.model.FriendModel
import com.lorlador.kuaixiushifu.model.GoodModel
import com.lorlador.kuaixiushifu.model.GrabOrderModelList
import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.model.MessageListResultModel
import com.lorlador.kuaixiushifu.model.MessageModel
import com.lorlador.kuaixiushifu.model.MessageUnReadModel
import com.lorlador.kuaixiushifu.model.OrderAnalysisModel
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.model.OrderTopModel
import com.lorlador.kuaixiushifu.model.PartBrandModel
import com.lorlador.kuaixiushifu.model.PartModel
import com.lorlador.kuaixiushifu.model.PartSeriesModel
import com.lorlador.kuaixiushifu.model.PartTypeModel
import com.lorlador.kuaixiushifu.model.RechargeOrderModel
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.model.SignQRCodeModel
import com.lorlador.kuaixiushifu.model.TestQuestionModel
import com.lorlador.kuaixiushifu.model.UploadTokenModel
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.model.UserAnalysis
import com.lorlador.kuaixiushifu.model.UserInfo
import com.lorlador.kuaixiushifu.model.VersionModel
import com.lorlador.kuaixiushifu.model.VipServiceModel
import com.lorlador.kuaixiushifu.model.accessory.AccessoryAnalysisModel
import com.lorlador.kuaixiushifu.model.accessory.AccessoryCategoryModel
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.model.accessory.AccessoryOrderModel
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.LoginResult
import com.lorlador.kuaixiushifu.model.result.PageDataResult
import com.lorlador.kuaixiushifu.model.result.PageOrderResult
import com.lorlador.kuaixiushifu.model.result.PageResult

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 描述　: 用于获取、设置网络请求数据的函数
 */
interface ApiService {

    /**
     * 上传文件
     */
    @Headers("CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000", "WRITE_TIMEOUT:60000")
    @Multipart
    @POST("file/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): BaseResult<String>

    /**
     * 检查版本更新
     */
    @POST("api/Account/Upgrade")
    suspend fun checkUpdate(@Body body: RequestBody): BaseResult<VersionModel>

    /**
     * 获取图形验证码图片
     */
    @GET("api/g/Account/ValidateImgCode")
    suspend fun getImageCode(
        @Query("sign") sign: String,
        @Query("v") v: String = "1100"
    ): BaseResult<Any>

    /**
     * 注册
     */
    @POST("api/g/Repairman/RepairmanRegist")
    suspend fun register(@Body body: RequestBody): BaseResult<Any>

    /**
     * 发送短信验证码
     */
    @POST("api/g/Repairman/SmsVerCode")
    suspend fun sendSmsCode(@Body body: RequestBody): BaseResult<Any>

    /**
     * 获取轮播图数据
     */
    @POST("api/r/Repairman/AdList")
    suspend fun getBannerData(@Body body: RequestBody): BaseResult<List<BannerModel>>

    /**
     * 上报设备信息
     */
    @POST("api/r/Repairman/AddDeviceInfo")
    suspend fun reportDeviceInfo(@Body body: RequestBody): BaseResult<Any>

    /**
     * 登陆
     */
    @POST("api/Account/Login")
    suspend fun accountLogin(@Body body: RequestBody): BaseResult<LoginResult>

    /**
     * 获取用户信息
     */
    @POST("api/r/Repairman/RGetRmRepairmanInfo")
    suspend fun getUserInfo(): BaseResult<UserInfo>

    /**
     * Returns the same UserInfo model as getUserInfo, which sends no body, but this call posts a
     * caller-built RequestBody instead. Retrofit sends that body untouched, so its fields and
     * media type are set entirely by the caller. Its QrCodeTransferInfo path sits beside the
     * QrCodeTransfer path used by masterTransfer.
     */
    @POST("api/r/Repairman/RRmRepairmanQrCodeTransferInfo")
    suspend fun getUserInfoByQrCode(@Body body: RequestBody): BaseResult<UserInfo>

    /**
     * 获取上传凭证
     */
    @POST("https://upimg.repair-platform.example/api/getStsToken")
    suspend fun getUploadToken(@Body body: RequestBody): UploadTokenModel

    /**
     * Posts a caller-built RequestBody to the QR-code transfer path and leaves the reply payload
     * typed as Any, so callers get no typed data model. postMasterTransfer below has the identical
     * path and signature, so the two produce the same HTTP request. A path change made to one is
     * not picked up by the other.
     */
    @POST("api/r/Repairman/RRmRepairmanQrCodeTransfer")
    suspend fun masterTransfer(@Body body: RequestBody): BaseResult<Any>

    /**
     * Same request as masterTransfer: identical path, body parameter and BaseResult<Any> reply.
     * Either can be called with the same RequestBody, and nothing in the request tells the server
     * which method sent it.
     */
    @POST("api/r/Repairman/RRmRepairmanQrCodeTransfer")
    suspend fun postMasterTransfer(@Body body: RequestBody): BaseResult<Any>

    /**
     * Sends the new online state inside a caller-built RequestBody; nothing here checks or encodes
     * the value. The reply is BaseResult<Any>, so any data it carries arrives as whatever the
     * converter makes of untyped content.
     */
    @POST("api/r/Repairman/RRmRepairmanEditOnlineState")
    suspend fun changeOnlineState(@Body body: RequestBody): BaseResult<Any>

    /**
     * Posts the password change exactly as the caller encoded it in the RequestBody. This
     * declaration adds no validation, transformation or extra fields, so the server receives
     * whatever the body holds.
     */
    @POST("api/r/Repairman/RRmRepairmanEditPassword")
    suspend fun changePassword(@Body body: RequestBody): BaseResult<Any>

    /**
     * Parses the reply's data into SignQRCodeModel. The RequestBody is passed through unconverted,
     * so the caller decides which parameters reach the RQrCodeNew path.
     */
    @POST("api/r/Repairman/RQrCodeNew")
    suspend fun getReceiptCode(@Body body: RequestBody): BaseResult<SignQRCodeModel>

    /**
     * 获取订单实时状态
     */
    @POST("api/r/Order/OrderGrabbingStatus")
    suspend fun getOrderStatus(@Body body: RequestBody): BaseResult<Boolean>

    /**
     * 获取详情里面订单的具体详细信息
     */
    @POST("api/r/Order/RGetRmOrderByOrderId")
    suspend fun getOrderDetail(@Body body: RequestBody): BaseResult<OrderModel>

    /**
     * 获取订单列表
     */
    @POST("api/r/Order/RGetRmOrderList")
    suspend fun getOrderList(@Body body: RequestBody): BaseResult<PageResult<OrderModel>>

    /**
     * 获取待抢订单列表
     */
    @POST("api/r/Order/GetGeTuiMsgs")
    suspend fun getGrabOrderList(@Body body: RequestBody): BaseResult<MutableList<GrabOrderModelList>>

    /**
     * 抢单
     */
    @POST("api/r/Order/OrderGrabbing")
    suspend fun grabOrder(@Body body: RequestBody): BaseResult<Any>

    /**
     * 获取用户分析数据
     */
    @POST("api/r/Repairman/RGetRmRepairmanTotalInfo")
    suspend fun getAnalysis(): BaseResult<UserAnalysis>

    /**
     * 获取消息详情
     */
    @POST("kxApi/v1/News/GetNewsInfo")
    suspend fun getMessageDetail(@Body map: HashMap<String, Any>): BaseResult<MessageModel>

    /**
     * 获取未读消息数
     */
    @POST("kxApi/v1/News/GetNewCount")
    suspend fun getMessageUnReadCount(): BaseResult<MessageUnReadModel>

    /**
     * 获取消息列表
     */
    @POST("kxApi/v1/News/GetPageRelayList")
    suspend fun getMessageList(@Body map: HashMap<String, Any>): BaseResult<MessageListResultModel>

    /**
     * 更新维修订单状态
     */
    @POST("api/r/Order/RUpdatermBxOrderStatus")
    suspend fun updateRepairOrderStatus(@Body body: RequestBody): BaseResult<Any>

    /**
     * 更新订单状态
     */
    @POST("api/r/Order/RRmOrderStatusUpdate")
    suspend fun updateOrderStatus(@Body body: RequestBody): BaseResult<Any>

    /**
     * 获取配件列表
     */
    @POST("mallApi/Goods/GetList")
    suspend fun getAccessoryList(@Body map: HashMap<String, Any>): BaseResult<List<AccessoryModel>>

    /**
     * 获取配件详情
     */
    @POST("mallApi/Goods/GetGoodsByGroupId")
    suspend fun getAccessoryInfo(@Body map: HashMap<String, Any>): BaseResult<List<AccessoryModel>>

    /**
     * 获取配件种类
     */
    @POST("mallApi/Category/GetList")
    suspend fun getAccessoryCategory(): BaseResult<List<AccessoryCategoryModel>>

    /**
     * 加入购物车
     */
    @POST("mallApi/Cart/AddCart")
    suspend fun addAccessoryCart(@Body map: HashMap<String, Any>): BaseResult<Int>

    /**
     * 获取服务列表
     */
    @POST("api/r/Service/RGetRmServicesList")
    suspend fun getServiceList(@Body body: RequestBody): BaseResult<PageDataResult<CountAndMoneyListModel<AccessoryModel>>>

    /**
     * 用户修复增加或是减少数量
     */
    @POST("api/r/Repairman/RAddRmPartsCarts")
    suspend fun updateAccessoryCartCount(@Body body: RequestBody): BaseResult<CountAndMoneyModel>

    /**
     * 用户修复增加或是减少数量
     */
    @POST("api/r/Repairman/RAddRmServicesCarts")
    suspend fun updateServiceCards(@Body body: RequestBody): BaseResult<CountAndMoneyModel>

    /**
     * 获取服务购物车
     */
    @POST("api/r/Repairman/RGetRmServiceCarts")
    suspend fun getServiceCarts(): BaseResult<CountAndMoneyListModel<AccessoryModel>>


    /**
     * 获取提现绑定信息
     */
    @POST("api/r/Repairman/RGetRmRepairmanAccountInfo")
    suspend fun getWithdrawBindInfo(): BaseResult<BindModel>

    /**
     * 获取购物车列表
     */
    @POST("mallApi/Cart/GetCart")
    suspend fun getAccessoryCartList(): BaseResult<CartTotalCountListResult<AccessoryModel>>

    /**
     * 更改购物车数量
     */
    @POST("mallApi/Cart/Edit")
    suspend fun editAccessoryCart(@Body map: HashMap<String, Any>): BaseResult<Int>

    /**
     * 获取购物车数量
     */
    @POST("mallApi/Cart/Count")
    suspend fun getAccessoryCartCount(): BaseResult<Int>

    /**
     * 获取收货地址列表
     */
    @POST("mallApi/Address/GetList")
    suspend fun getAddressList(@Body map: HashMap<String, Any>): BaseResult<PageResult<AddressModel>>

    /**
     * 获取收货地址详情
     */
    @POST("mallApi/Address/GetDetail")
    suspend fun getAddressDetail(@Body map: HashMap<String, Any> = hashMapOf("id" to 0)): BaseResult<AddressModel>

    /**
     * 设置默认收货地址
     */
    @POST("mallApi/Address/SetDefault")
    suspend fun setAddressDefault(@Body body: RequestBody): BaseResult<AddressModel>

    /**
     * 添加收货地址
     */
    @POST("mallApi/Address/Add")
    suspend fun addAddress(@Body body: RequestBody): BaseResult<Any>

    /**
     * 删除收货地址
     */
    @POST("mallApi/Address/Remove")
    suspend fun deleteAddress(@Body body: RequestBody): BaseResult<Any>

    /**
     * 创建订单
     */
    @POST("mallApi/Order/CreateOrder")
    suspend fun createAccessoryOrder(@Body body: RequestBody): BaseResult<String>

    /**
     * 获取维修订单列表
     */
    @POST("api/r/Order/RGetBxRmOrders")
    suspend fun getRepairOrders(@Body body: RequestBody): BaseResult<PageResult<RepairOrderModel>>

    /**
     * 获取维修订单详细
     */
    @POST("api/r/Order/RGetBxRmOrderByOrderId")
    suspend fun getRepairOrderInfo(@Body body: RequestBody): BaseResult<RepairOrderModel>

    /**
     * 添加维修配件
     */
    @POST("api/r/Order/RRmBxOrderFittingsAdd")
    suspend fun addRepairOrderParts(@Body body: RequestBody): BaseResult<Any>

    /**
     * 添加配件列表
     */
    @POST("kxApi/v1/BxOrder/AddParts")
    suspend fun addRepairOrderPartsNew(@Body body: RequestBody): BaseResult<Any>

    /**
     * 删除配件
     */
    @POST("kxApi/v1/BxOrder/RemoveParts")
    suspend fun removeRepairOrderPart(@Body map: HashMap<String, Any>): BaseResult<FeeModel>


    /**
     * 添加维修图片
     */
    @POST("api/r/Order/RRmBxOrderPicsAdd")
    suspend fun addRepairOrderPic(@Body body: RequestBody): BaseResult<Any>

    /**
     * 上传个推ID
     */
    @POST("api/r/Repairman/RRmRepairmanEditGetuiId")
    suspend fun postGeTuiId(@Body body: RequestBody): BaseResult<Any>

    /**
     * 获取提现金额流水
     */
    @POST("api/r/Repairman/RGetRmAmountDetail")
    suspend fun getAmountFlow(@Body body: RequestBody): BaseResult<PageResult<AmountFlowModel>>

    /**
     * 获取提现银行列表
     */
    @POST("api/r/Repairman/BankList")
    suspend fun getBankList(): BaseResult<List<BankModel>>

    /**
     * 提现绑定账号
     */
    @POST("api/r/Repairman/RRmRepairmanAccountInfoBind")
    suspend fun withdrawBindInfo(@Body body: RequestBody): BaseResult<Any>

    /**
     * 提现
     */
    @POST("api/r/Repairman/RGetRmRepairmanCashWithdrawal")
    suspend fun withdraw(@Body body: RequestBody): BaseResult<Any>

    /**
     * 上传位置
     */
    @POST("api/r/Repairman/RRmRepairmanEditLatLng")
    suspend fun uploadLocation(@Body body: RequestBody): BaseResult<Any>

    /**
     * 取消订单
     */
    @POST("mallApi/Order/cancel")
    suspend fun cancelAccessoryOrder(@Body body: RequestBody): BaseResult<Any>

    /**
     * 配件订单列表
     */
    @POST("mallApi/Order/GetList")
    suspend fun getAccessoryOrderList(@Body body: RequestBody): BaseResult<PageOrderResult<AccessoryOrderModel>>

    /**
     * 配件订单详情
     */
    @POST("mallApi/Order/GetDetail")
    suspend fun getAccessoryOrderDetail(@Body map: HashMap<String, String>): BaseResult<AccessoryOrderModel>

    /**
     * 获取订单支付参数
     */
    @POST("kxApi/MallPay/MallAppPay")
    suspend fun getAccessoryOrderPay(@Body body: RequestBody): BaseResult<Any>

    @POST("api/r/amount/BzjToAmount")
    suspend fun bzjToAmount(): BaseResult<Any>

    /**
     * Counterpart of bzjToAmount on the AmountToBzj path. It is likewise parameterless and returns
     * BaseResult<Any>, so neither call can carry an amount in its own body or query.
     */
    @POST("api/r/amount/AmountToBzj")
    suspend fun amountToBzj(): BaseResult<Any>

    /**
     * 用户认证信息
     */
    @POST("kxApi/v1/Repairman/Edit")
    suspend fun auth(@Body map: HashMap<String, Any>): BaseResult<Any>

    /**
     * 获取认证信息
     */
    @POST("kxApi/v1/Repairman/GetDetail")
    suspend fun getAuthData(): BaseResult<AuthModel>

    /**
     * 检查账号状态
     */
    @POST("kxApi/v1/Repairman/CheckStatus")
    suspend fun checkAccountStatus(): BaseResult<Boolean>

    /**
     * Posts a caller-built body to GetTestPager and reads the reply's data as a plain String
     * rather than a model, so any structure inside it must be parsed by the caller. The next two
     * calls share its api/r/question prefix, while postQuestionScore lives under
     * kxApi/v1/question.
     */
    @POST("api/r/question/GetTestPager")
    suspend fun checkShowQuestion(@Body body: RequestBody): BaseResult<String>

    /**
     * Parses the reply's data into a List of TestQuestionModel. The body sent is whatever
     * RequestBody the caller assembled for the GetQuestions path; Retrofit applies no conversion
     * to it.
     */
    @POST("api/r/question/GetQuestions")
    suspend fun getTestQuestions(@Body body: RequestBody): BaseResult<List<TestQuestionModel>>

    /**
     * Posts to GetScore under api/r/question but leaves the payload untyped as Any. The caller
     * therefore has to interpret whatever value the converter produced.
     */
    @POST("api/r/question/GetScore")
    suspend fun getQuestionScore(@Body body: RequestBody): BaseResult<Any>

    /**
     * Submits to the HandIn path under kxApi/v1/question rather than the api/r/question prefix of
     * the three calls above, and reads a Boolean from the reply data. Both prefixes are relative,
     * so they resolve against the same base URL.
     */
    @POST("kxApi/v1/question/HandIn")
    suspend fun postQuestionScore(@Body body: RequestBody): BaseResult<Boolean>

    /**
     * Reads a String from the reply data of the RGetRmMustBuyId path under api/r/service, with a
     * caller-built body. How an empty String is treated is left entirely to callers.
     */
    @POST("api/r/service/RGetRmMustBuyId")
    suspend fun checkBuyGiftPack(@Body body: RequestBody): BaseResult<String>

    /**
     * 用户抵用金列表
     */
    @POST("kxApi/v1/Tuan/GetOrderTuanList")
    suspend fun getCouponList(@Body body: RequestBody): BaseResult<CouponResult>

    /**
     * 上传优惠券
     */
    @POST("kxApi/v1/Tuan/Edit")
    suspend fun uploadCoupon(@Body body: RequestBody): BaseResult<Any>

    /**
     * 获取订单排行
     */
    @POST("kxApi/v1/Home/TopList")
    suspend fun getOrderTopList(): BaseResult<List<OrderTopModel>>

    /**
     * 获取每日接单数据
     */
    @POST("kxApi/v1/Home/DailyReceived")
    suspend fun getOrderDailyReceived(): BaseResult<List<OrderAnalysisModel>>

    /**
     * 获取所有配件
     */
    @POST("kxApi/v1/Part/AllPart")
    suspend fun getAllParts(): BaseResult<Any>

    /**
     * 根据ID获取配件
     */
    @POST("kxApi/v1/Motor/GetParts")
    suspend fun getPartListById(@Body map: HashMap<String, Any>): BaseResult<List<PartModel>>

    /**
     * 获取品牌列表
     */
    @POST("kxApi/v1/Motor/GetBrands")
    suspend fun getPartBrandList(): BaseResult<List<PartBrandModel>>

    /**
     * 获取车型类别列表
     */
    @POST("kxApi/v1/Motor/GetMotorTypes")
    suspend fun getPartTypeList(): BaseResult<List<PartTypeModel>>

    /**
     * 根据品牌获取车系列表
     */
    @POST("kxApi/v1/Motor/GetSeries")
    suspend fun getPartSeriesListByBrandId(@Body map: HashMap<String, Any>): BaseResult<List<PartSeriesModel>>

    /**
     * 获取订单类型分析
     */
    @POST("kxApi/v1/Home/OrderType")
    suspend fun getAnalysisOrderType(): BaseResult<List<OrderAnalysisModel>>

    /**
     * 获取首页数据
     */
    @POST("kxApi/v1/Home/GetHomeData")
    suspend fun getHomeData(): BaseResult<HomeDataModel>

    /**
     * 获取会员费用
     */
    @POST("kxApi/v1/Vip/GetVipFee")
    suspend fun getVipFee(): BaseResult<Double>

    /**
     * 上传电子签名
     */
    @POST("kxApi/v1/Vip/addSignatureToPdf")
    suspend fun addSignatureToPdf(@Body map: HashMap<String, Any?>): BaseResult<String>

    /**
     * 创建会员订单
     */
    @POST("kxApi/v1/Vip/CreateOrder")
    suspend fun getVipOrder(@Body body: RequestBody): BaseResult<Any>

    /**
     * 获取广告
     */
    @POST("api/r/ad/GetAds")
    suspend fun getAd(@Body body: RequestBody): BaseResult<MutableList<AdBannerModel>>

    /**
     * 获取会员服务权益
     */
    @POST("kxApi/v1/Vip/GetMemberServiceRights")
    suspend fun getVipService(): BaseResult<List<VipServiceModel>>

    /**
     * 获取用户协议
     */
    @POST("kxApi/v1/Vip/GetAgreement")
    suspend fun getUserAgreement(): BaseResult<UserAgreementModel>

    /**
     * 充值
     */
    @POST("api/r/amount/Recharge")
    suspend fun rechargeOrder(@Body body: RequestBody): BaseResult<RechargeOrderModel>

    /**
     * 删除账号
     */
    @POST("api/r/Account/Destroy")
    suspend fun removeAccount(): BaseResult<Any>

    /**
     * 获取好友列表
     */
    @POST("kxApi/v1/Friend/GetFriends")
    suspend fun getFriends(): BaseResult<List<FriendModel>>

    /**
     * 获取每日分销列表
     */
    @POST("kxApi/v1/Friend/GetDailyDistList")
    suspend fun getDailyDistList(): BaseResult<List<DistributionDailyModel>>

    /**
     * 获取分销排行列表
     */
    @POST("kxApi/v1/Friend/GetDistTopList")
    suspend fun getDistTopList(): BaseResult<List<DistributionTopModel>>


    /**
     * 获取分销商品列表
     */
    @POST("kxApi/v1/Friend/GetDistGoods")
    suspend fun getDistGoodsList(@Body body: RequestBody): BaseResult<List<GoodModel>>

    /**
     * Takes no arguments and, like getDailyDistList and getDistTopList above, posts an empty body
     * to the Friend path group. It parses the reply data into a single DistributionInfoModel
     * rather than a list.
     */
    @POST("kxApi/v1/Friend/GetDistInfo")
    suspend fun getDistInfo(): BaseResult<DistributionInfoModel>

    /**
     * 获取配件分析数据
     */
    @POST("api/r/Repairman/RGetRmRepairmanPartsAnalysis")
    suspend fun getAccessoryAnalysis(@Body body: RequestBody):BaseResult<List<AccessoryAnalysisModel>>
}
