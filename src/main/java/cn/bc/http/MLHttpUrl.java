/*
 * Maps request types to the two parts of a server address: getUrl gives one shared base address
 * and getInterface gives the relative action path for a type. The base is read from the system
 * property xzauto.api, with a built-in default when that property is absent, so the base can be
 * changed without editing this table. getInterface is a stateless lookup in which several request
 * types share one path, and a type with no case yields an empty string. Neither method depends on
 * the other or on any call order.
 */
package cn.bc.http;

/**
 * 这个类是对method的封装
 */
public class MLHttpUrl {

    /**
     * The type argument is never read, so every request type gets the same base address, whatever
     * getInterface returns for it.
     */
    public static String getUrl(MLHttpType.RequestType type){
        // System.getProperty returns the property's value whenever it is set, even an empty one,
        // and the default only when it is absent. The default ends in '/' and no path below starts
        // with one, so joining the default base with, say, user/login gives exactly one separator.
        return System.getProperty("xzauto.api", "https://www.partsplatform.example/lollipop/mobile/");
    }

    /**
     * Returns the path relative to the base for one type: for example LOGIN gives user/login and
     * SIGN gives sign/signIn. No result has a leading slash or a query string.
     */
    public static String getInterface(MLHttpType.RequestType type){
        // Starts empty because the switch has no default branch. A type without a matching case
        // leaves it untouched, and the method returns an empty string instead of throwing.
        String action = "";
        // Switching on an enum reference throws NullPointerException when type is null, so callers
        // must pass a real constant. Each case assigns once and breaks, so exactly one path is
        // chosen and no later case overwrites it.
        switch(type){
            // The interaction/ prefix used here is also used by INTERACT_ADD and most other
            // INTERACT_ constants further down, so renaming that prefix means editing every such
            // case.
            case REPORT_INTERACTION:
                action="interaction/reportInteraction";
                break;
            case FIND_INSURANCE_IMAGES:
                action="insuranceimages/findInsuranceImages";
                break;
            // GET_NAME and FIND_ALL_INSURANCE_COMPANY both use the insurancecompany/ prefix but
            // different actions, so they are not interchangeable.
            case GET_NAME:
                action = "insurancecompany/getName";
                break;
            case DELETE_INQUIRY_RECORD :
                action = "inquiryrecord/deleteInquiryRecord";
                break;
            case FIND_VIDEOS:
                action = "videos/findVideos";
                break;
            case FIND_VIP_LIBERTY:
                action = "vip/findVipLiberty";
                break;
            // The validation/ paths are separate from the pay/ paths below. INSURANCE_ALI maps to
            // validation/insuranceAli while PAY_INSURANCE_ALI maps to pay/payInsuranceAli, and the
            // WeiXin pair splits the same way.
            case INSURANCE_ALI:
                action = "validation/insuranceAli";
                break;
            case INSURANCE_WEIXIN:
                action = "validation/insuranceWeiXin";
                break;
            case PAY_INSURANCE_ALI:
                action = "pay/payInsuranceAli";
                break;
            case PAY_INSURANCE_WEIXIN:
                action = "pay/payInsuranceWeiXin";
                break;
            // PAY_INSURANCE_BALANCE has only a pay/ path. Unlike the Ali and WeiXin channels, no
            // validation/ case exists for it.
            case PAY_INSURANCE_BALANCE:
                action = "pay/payInsuranceBalance" ;
                break;
            // UPDATE_INQUIRY_RECORD and UPDATE_INQUIRY_RECORD_IDCARD are distinct endpoints whose
            // actions differ only by the IdCard suffix.
            case UPDATE_INQUIRY_RECORD :
                action = "inquiryrecord/updateInquiryRecord";
                break;
            case UPDATE_INQUIRY_RECORD_IDCARD :
                action = "inquiryrecord/updateInquiryRecordIdCard";
                break;
            case CHECK_MEMBER :
                action = "member/checkMember";
                break;
            case FIND_PAGE_FILE_BY_KEY :
                action = "file/findPageFileByKey";
                break;
            case FIND_PAGE_FILE :
                action = "file/findPageFile";
                break;
            case FIND_ALL_INSURANCE_COMPANY :
                action = "insurancecompany/findAllInsuranceCompany";
                break;
            case SAVE_INSURANCE_ORDER:
                action = "insuranceorder/saveInsuranceOrder";
                break;
            case FIND_ALL_INQUIRY_RECORD :
                action = "inquiryrecord/findAllInquiryRecord";
                break;
            // LOGIN_CODE, LOGIN, RESGITER, REGISTYANZHENG, CODE and FORGETPASS all map under
            // user/, but the names do not match the actions one to one. LOGIN_CODE requests
            // user/getMsgVerifyByUserName, REGISTYANZHENG requests user/msgVerify and CODE
            // requests user/checkMsgVerify.
            case LOGIN_CODE:
                action = "user/getMsgVerifyByUserName";
                break;
            case LOGIN:
                action = "user/login";
                break;
            case HOTCITY:
                action = "city/cityList";
                break;
            case SHOPPRODUCTSEARCH:
                action = "product/list";
                break;
            case BIZ_BROAD:
                action = "notice/noticeList";
                break;
            case RESGITER:
                action = "user/register";
                break;
            case SHOPSALE:
                action = "product/saleProductList";
                break;
            case SHOPPRODUCTDETAIL:
                action = "product/productDetail";
                break;
            case COLLECT:
                action = "collection/addCollectionProduct";
                break;
            case DELCOLLECT:
                action = "collection/deleteCollectionProduct";
                break;
            // INTEGRAL and POINTSHOPAD map to the same integralproduct/integralPush path, so the
            // path alone does not distinguish these two request types.
            case INTEGRAL:
                action = "integralproduct/integralPush";
                break;
            case CARLIST:
                action = "car/carList";
                break;
            case POINTSHOPAD:
                action = "integralproduct/integralPush";
                break;
            // USEPART, ADVANTAGE and ADVANTAGESEARCH all resolve to
            // advantagesorsecondhand/findPageSecondHandOrAdvantages, so the path alone does not
            // distinguish them.
            case USEPART:
                action = "advantagesorsecondhand/findPageSecondHandOrAdvantages";
                break;
            case ADVANTAGE:
                action = "advantagesorsecondhand/findPageSecondHandOrAdvantages";
                break;
            case ADDSHOPCAR:
                action = "car/addCar";
                break;
            case DELSHOPCAR:
                action = "car/deleteCar";
                break;
            case POINTSHOP:
                action = "integralproduct/findAllIntegralProduct";
                break;
            case BIZINFORMATION:
                action = "company/findCompanyByCityId";
                break;
            // BIZINFORMATION_XZAUTO and BIZTUIJIAN share company/findCompanyByPlatformElect, while
            // BIZINFORMATION uses company/findCompanyByCityId.
            case BIZINFORMATION_XZAUTO:
                action = "company/findCompanyByPlatformElect";
                break;
            case ADVERTISE:
                action = "carouse/carouseList";
                break;
            case PASSWORDMANAGE:
                action = "user/updatePwd";
                break;
            // FEEDBACK and COMIT_FEEDBACK produce the same feedback/comitFeedBack path, spelled
            // exactly as the string shows. Changing that endpoint means editing both cases.
            case FEEDBACK :
                action = "feedback/comitFeedBack";
                break;
            // ACCENDCAR and MEACCIDENT both map to accidentcar/findPageAccidentCar.
            // ACCENDCARDETAIL and MEDELACCIDENT use the detail and delete actions under the same
            // prefix.
            case ACCENDCAR:
                action = "accidentcar/findPageAccidentCar";
                break;
            case SECONDCAR:
                action = "secondhandcar/findSecondHandCarByPage";
                break;
            case ADDSECONDCAR:
                action = "secondhandcar/addSecondHandCarOrAccidentCar";
                break;
            case SECONDCARDETAIL:
                action = "secondhandcar/getSecondHandCarDetail";
                break;
            // The INTERACT_ cases use four prefixes: interaction/ for add, list, count, delete and
            // the user's own posts and replies, interactioncollection/ for collecting and listing
            // collections, interactionpraise/ for praise, and interactiondetail/ for publishing a
            // reply.
            case INTERACT_ADD:
                action = "interaction/addInteraction";
                break;
            case ACCENDCARDETAIL:
                action = "accidentcar/getAccidentCarDetail";
                break;
            case INTERACT_LIST:
                action = "interaction/findAllInteraction";
                break;
            case INTERACT_COLLECT:
                action = "interactioncollection/collectionInteraction";
                break;
            case INTERACT_SUPPORT:
                action = "interactionpraise/clickPraise";
                break;
            case INTERACT_COUNT:
                action = "interaction/getAllCounts";
                break;
            case INTERACT_DEL:
                action = "interaction/deleteInteractionById";
                break;
            case INTERACT_REPLY:
                action = "interactiondetail/publishInteractionDetail";
                break;
            case INTERACT_MY_ADD:
                action = "interaction/findInteractionByUserId";
                break;
            case INTERACT_MY_REPLY:
                action = "interaction/findReplyByUserId";
                break;
            case INTERACT_MY_COLLECT:
                action = "interactioncollection/findInteractionCollectionByPage";
                break;
            case BIZDETAIL:
                action = "company/getCompanyById";
                break;
            case MLINTEGRALDETAIL:
                action = "integralproduct/findIntegralProductById";
                break;
            // USERLOGIN resolves to user/findAllDeliveryAddress, not to user/login. Go by this
            // path, not the constant name, when tracing which endpoint a call reaches.
            case USERLOGIN:
                action = "user/findAllDeliveryAddress";
                break;
            // ADDADDRESS and UPDATAADDRESS use actions that start with a capital letter, while
            // DELADDRESS and DEFAULTADDRESS further down use lower camel case. URL paths are
            // case-sensitive by the URI standard, so keep the capitals exactly as written.
            case ADDADDRESS:
                action = "user/AddDeliveryAddress";
                break;
            case UPDATAADDRESS:
                action = "user/UpdateDeliveryAddress";
                break;
            case BIZCOLLECT:
                action = "company/saveCollectionCompanyByDepotUser";
                break;
            case REGISTYANZHENG:
                action = "user/msgVerify";
                break;
            case FORGETPASS:
                action = "user/backPwd";
                break;
            case BIZSEARCH:
                action = "company/findCompanyByKey";
                break;
            // MEDETAIL and MECHANIC both map to mechanics/getMechaincsById, spelled exactly as
            // shown, while USERINFO goes to mechanics/updateMechanics.
            case MEDETAIL:
                action = "mechanics/getMechaincsById";
                break;
            case DELSECONDCAR:
                action = "secondhandcar/deleteUserSecondHandCarById";
                break;
            case USERINFO:
                action = "mechanics/updateMechanics";
                break;
            case GETLOCATION:
                action = "user/getLatLng";
                break;
            case CONVERT:
                action = "integralproduct/findIntegralExchange";
                break;
            case SIGN:
                action = "sign/signIn";
                break;
            case SIGNRECORD:
                action = "integralproduct/findIntegralProductRecords";
                break;
            case MECHANIC:
                action = "mechanics/getMechaincsById";
                break;
            case BIZCHANGEZ:
                action = "integralproduct/integralProductPay";
                break;
            // BIZCHANGE and CHANGESURE share integralproduct/integralProductConvert, while
            // BIZCHANGEZ goes to integralProductPay under the same prefix.
            case BIZCHANGE:
                action = "integralproduct/integralProductConvert";
                break;
            // BIZKIND and BIZKINDALLHOT return the identical major/majorList path.
            case BIZKIND:
                action = "major/majorList";
                break;
            case BIZKINDALLHOT:
                action = "major/majorList";
                break;
            // BIZCOLL and MYCOLLECTBIZ both use scompany/myCollection. The prefix is scompany, not
            // the company used by neighbouring cases.
            case BIZCOLL:
                action = "scompany/myCollection";
                break;
            case BIZLIULAN:
                action = "company/findBrowseCompanyByUserId";
                break;
            case BIZTUIJIAN:
                action = "company/findCompanyByPlatformElect";
                break;
            case ADDADVANTAGE:
                action = "advantagesorsecondhand/addAdvantagesOrSecondHand";
                break;
            case ADVANTAGESEARCH:
                action = "advantagesorsecondhand/findPageSecondHandOrAdvantages";
                break;
            case ADVANTAGEDETAIL:
                action = "advantagesorsecondhand/getAdvantagesOrSecondHandDetail";
                break;
            case ABOUTUS:
                action = "aboutus/getAboutUs";
                break;
            case PHONELIST:
                action = "user/findAllPhoneRecode";
                break;
            case PHONEDETAIL:
                action = "user/getPhoneDetailById";
                break;
            case SECONDCARCOLLECT:
                action = "collectioncar/collectionSecondCarOrAccidentCar";
                break;
            case SECONDCARCOLLECTLIST:
                action = "collectioncar/findSecondCarOrAccidentCar";
                break;
            // Wallet cases span several prefixes. WALLETDETAIL reads bill/findPageBills, and
            // WALLETCASH and WALLCASHDETAIL use withdrawcash/. BANKRULE also maps to
            // withdrawcash/findWithDrawCashList, the same path as WALLCASHDETAIL.
            case WALLETDETAIL:
                action = "bill/findPageBills";
                break;
            case  ADVANTAGECOLLCETLIST:
                action = "collectionaccessories/findCollectionSecondHandOrAdvantages";
                break;
            case ADVANTAGECOLLECT:
                action = "collectionaccessories/collectionSecondHandOrAdvantages";
                break;
            case BANKCARD:
                action = "userbankcard/boundBankCard";
                break;
            case BANKCARDSEE:
                action = "userbankcard/findUserBankCardByUser";
                break;
            case POINTLUCKRULE:
                action = "lotterydraw/findAllLotteryDraw";
                break;
            case UPLUCKPOINT:
                action = "lotterydraw/lotteryDraw";
                break;
            case POINTLUCKLIST:
                action = "lotterydraw/findLotteryRecordsByUser";
                break;
            case MYCOLLECTPRODUCT:
                action = "user/findAllCollectionProduct";
                break;
            case MYCOLLECTBIZ:
                action = "scompany/myCollection";
                break;
            case ORDERPAY:
                action = "pay/nowPay";
                break;
            case SHOPCARPAY:
                action = "pay/carPay";
                break;
            case ORDERLISTALL:
                action = "order/findPageOrders";
                break;
            case ORDERDETAIL:
                action = "order/getOrderDetailByKId";
                break;
            case SHOPKIND:
                action = "product/findHotProductType";
                break;
            case SHOPKINDMORE:
                action = "product/typeList";
                break;
            case DELADDRESS:
                action = "user/deleteDeliveryAddress";
                break;
            case DEFAULTADDRESS:
                action  = "user/setDefaultDeliveryAddress";
                break;
            case MESSAGECOUNT:
                action = "pushmsg/findPagePushMessage";
                break;
            case REPAIR:
                action = "user/findAllMechanicSrecord";
                break;
            case REPAIRRECORD:
                action = "user/publishMechanicSrecord";
                break;
            case REPAIRDETAIL:
                action = "user/getMechanicSrecord";
                break;
            case WALLETCASH:
                action = "withdrawcash/withDrawCash";
                break;
            case WALLCASHDETAIL:
                action = "withdrawcash/findWithDrawCashList";
                break;
            case GRADE:
                action = "grade/getGrade";
                break;
            // ZHIFUBAOPAY, WEIXINPAY and BLANCEPAY map to pay/payWithAliPay, pay/payWithWeixin and
            // pay/payWithBalance. The payCompanyWith, payOrder and payRecharge paths further down
            // repeat this split into one path per channel.
            case ZHIFUBAOPAY:
                action = "pay/payWithAliPay";
                break;
            case CHANGESHOPCAR:
                action = "car/updateCarNumber";
                break;
            case SECONDHANDJIAN:
                action = "advantagesorsecondhand/findAdvantagesOrSecondHandByUserId";
                break;
            case DELSECONDJIAN:
                action = "advantagesorsecondhand/deleteAdvantagesOrSecondHand";
                break;
            case WEIXINPAY:
                action = "pay/payWithWeixin";
                break;
            case BLANCEPAY:
                action = "pay/payWithBalance";
                break;
            case DISCUSS:
                action = "companycomment/findCompanyCommentByCompanyId";
                break;
            case BIZPICTURE:
                action = "company/findCompanyProductImages";
                break;
            case TRADELIST:
                action = "record/findPageRecord";
                break;
            case FIND_RECORD_COUNT:
                action = "record/findRecordCount";
                break;
            case BIZWEIXIN:
                action = "pay/payCompanyWithWeixin";
                break;
            case BIZZHIFUBAO:
                action = "pay/payCompanyWithAlipay";
                break;
            case BIZYUE:
                action = "pay/payCompanyWithBalance";
                break;
            case BANKRULE:
                action = "withdrawcash/findWithDrawCashList";
                break;
            // ZHIFUBAOTRUE and WEIXINTRUE use validation/ paths, separate from the
            // pay/payCompanyWith paths above. ZHIFUBAOSHOPTRUE, WEIXINSHOPTRURE and WALLETTRUE add
            // further validation/ entries below.
            case ZHIFUBAOTRUE:
                action = "validation/companyAlipay";
                break;
            case WEIXINTRUE:
                action = "validation/companyWeixin";
                break;
            case USERCOUNT:
                action = "user/findUserCount";
                break;
            case ABOUTME:
                action = "htmlparams/getHtmlParamsByCode";
                break;
            case BIZLIST:
                action = "company/findCompanyByKeyAndTypeId";
                break;
            case ORDERWXPAY:
                action = "pay/payOrderWeixin";
                break;
            case ORDERZHIPAY:
                action = "pay/payOrderAlipay";
                break;
            case COMMENTBIZ:
                action = "record/discussCompany";
                break;
            case CONFIRMRECEIPT:
                action = "record/finishCompanyPay";
                break;
            case RETURNBIZ:
                action = "record/applicationReturns";
                break;
            case REFUSERETURN:
                action = "record/disAgreedReturns";
                break;
            case AGREERETURN:
                action = "record/agreedReturns";
                break;
            case ZHIFUBAOSHOPTRUE:
                action = "validation/mallAlipay";
                break;
            case WEIXINSHOPTRURE:
                action = "validation/mallWeixin";
                break;
            // SHOP_RECEIVE uses order/confirmReceipt, whereas CONFIRMRECEIPT above maps to
            // record/finishCompanyPay, so the two constants reach different endpoints.
            case SHOP_RECEIVE:
                action = "order/confirmReceipt";
                break;
            case HXADDFRIEND:
                action = "user/findUserByMobile";
                break;
            case HXPERSONFRIEND:
                action = "user/findMyHxFriends";
                break;
            case SETSHARE:
                action = "appshare/shareApp";
                break;
            // BMEDETAIL and COMMANYINFOR both resolve to company/getCompanyPersonal, and BUSERINFO
            // goes to company/updateCompanyPersonal.
            case BMEDETAIL:
                action = "company/getCompanyPersonal";
                break;
            case BUSERINFO:
                action = "company/updateCompanyPersonal";
                break;
            case CHANGESURE:
                action = "integralproduct/integralProductConvert";
                break;
            case FREECALL:
                action = "phone/call";
                break;
            case REDENVOLOPE:
                action = "redenvelope/addCompanyRedEnvelope";
                break;
            case REDENVOLOPELOOK:
                action = "redenvelope/getRedEnvelope";
                break;
            case LLLEGALQUERY:
                action = "checkillegal/findCheckIllegal";
                break;
            case LOOKGRADE:
                action = "webview/findLevelDescription";
                break;
            case BRELASEPRODUCT:
                action = "company/addCompanyProduct";
                break;
            case BBIZFABULIST:
                action = "company/findMyProduct";
                break;
            case MEACCIDENT:
                action = "accidentcar/findPageAccidentCar";
                break;
            case MEDELACCIDENT:
                action  = "accidentcar/deleteAccidentCar";
                break;
            case SHOPADPIC:
                action = "product/findProductPush";
                break;
            case JOINCALL:
                action  = "phonerecode/addPhoneRecord";
                break;
            case SHOPOTHER:
                action = "product/findOtherPurchaser";
                break;
            case SHOPSELECT:
                action = "brand/findBrandByTypeId";
                break;
            case ORDERRETURN:
                action = "order/applyReturn";
                break;
            case REMINDORDER:
                action = "order/remindDelivery";
                break;
            case ORDERCANCLE:
                action = "order/cancelOrder";
                break;
            case ORDERTRACK:
                action  = "order/findOrderHistoryByOrderId";
                break;
            case REACHMONEYWEIXIN:
                action = "pay/payRechargeWeixin";
                break;
            case REACHMONEYAPLIY:
                action = "pay/payRechargeAlipay";
                break;
            case WALLETTRUE:
                action = "validation/validationRecharge";
                break;
            case CONTACTUS:
                action = "user/contactUs";
                break;
            case GETCHATPIC:
                action  = "user/findAllHeadPicAndHxUser";
                break;
            case MYRELASESECONDCAR:
                action = "secondhandcar/findSecondHandCarByUserId";
                break;
            case INTERACTNUMBER:
                action = "interaction/unreadInteractionCount";
                break;
            // APPVESION and its path appversion/checkAppVersion are spelled differently, so search
            // for the path text, not the constant, when matching server requests.
            case APPVESION:
                action = "appversion/checkAppVersion";
                break;
            case COMMANYINFOR:
                action = "company/getCompanyPersonal";
                break;
            case CODE:
                action = "user/checkMsgVerify";
                break;
            case LOGINCALL:
                action = "customerservice/findCustomerService";
                break;
            case COMMANPANYDEL:
                action = "company/deleteCompanyProduct";
                break;
            case GROUPMEMBER:
                action = "user/findHxGroupUsers";
                break;
            // A new request type needs its own case in this switch; otherwise getInterface returns
            // an empty string for it.
            case GET_VIP_CONSTANT:
                action = "vip/getVipConstant";
                break;
            case GET_MAIN_ICON:
                action = "customerservice/getMainIcon";
                break;
            case GET_FEEDBACK_LIST:
                action = "feedback/getFeedBackList";
                break;
            case COMIT_FEEDBACK:
                action = "feedback/comitFeedBack";
                break;
            case CHANGE_PHONE_NUM:
                action = "user/changePhoneNum";
                break;
        }
        // The action is empty only when type matched no case. Appended to the getUrl base, an
        // empty action leaves just the base address.
        return action;
    }



}
