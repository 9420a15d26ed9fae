/*
 * Turns each backend endpoint into a one-call method on a lazily created singleton. Every request
 * method except download passes the caller's parameter map through the inherited putParams and
 * hands the result to the matching method of the shared Api instance. It then applies a new
 * NewThreadScheduler transformer through compose and subscribes the caller's observer, so results
 * and errors reach the caller only through that observer. The Api instance is obtained once, in
 * the private constructor, and is shared by every call. download instead returns a Retrofit Call
 * that the caller runs itself.
 */
package com.evvivex.tv.api;

import com.faceunity.entity.ResourceListResponse;
import com.evvivex.tv.entity.response.AccountListBean;
import com.evvivex.tv.entity.response.ActivityConnectVoice;
import com.evvivex.tv.entity.response.AddAccountBean;
import com.evvivex.tv.entity.response.AddComment;
import com.evvivex.tv.entity.response.AliPayResponse;
import com.evvivex.tv.entity.response.AllSearchResponse;
import com.evvivex.tv.entity.response.AnchorImpressionBean;
import com.evvivex.tv.entity.response.AppUpdateBean;
import com.evvivex.tv.entity.response.ApplyConnectVoice;
import com.evvivex.tv.entity.response.AuthorInfo;
import com.evvivex.tv.entity.response.BeanCommentResponse;
import com.evvivex.tv.entity.response.BeanIncomeResponse;
import com.evvivex.tv.entity.response.BeanRankResponse;
import com.evvivex.tv.entity.response.BindPhoneResponse;
import com.evvivex.tv.entity.response.BindThirdResponse;
import com.evvivex.tv.entity.response.BuyRecordResponse;
import com.evvivex.tv.entity.response.BuyVipResponse;
import com.evvivex.tv.entity.response.CashAccountResponse;
import com.evvivex.tv.entity.response.CashRecodResponse;
import com.evvivex.tv.entity.response.CashResponse;
import com.evvivex.tv.entity.response.CategoryListBean;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.ChooseMusicBannerResponse;
import com.evvivex.tv.entity.response.CityChooseResponse;
import com.evvivex.tv.entity.response.CommandListBean;
import com.evvivex.tv.entity.response.CommandMenuBean;
import com.evvivex.tv.entity.response.CommentListResponse;
import com.evvivex.tv.entity.response.ConsumerDetails;
import com.evvivex.tv.entity.response.ContactFindFriendResponse;
import com.evvivex.tv.entity.response.CountryListResponse;
import com.evvivex.tv.entity.response.FansResponse;
import com.evvivex.tv.entity.response.FlowAccountBean;
import com.evvivex.tv.entity.response.FollowDynamicsInfo;
import com.evvivex.tv.entity.response.FollowResponse;
import com.evvivex.tv.entity.response.GiftResourcesBean;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.HonorableCarBean;
import com.evvivex.tv.entity.response.HotLiveBannerResponse;
import com.evvivex.tv.entity.response.HotLiveListInfo;
import com.evvivex.tv.entity.response.HotSearchHotRankListResponse;
import com.evvivex.tv.entity.response.HotSearchUserRankListResponse;
import com.evvivex.tv.entity.response.InitAppResponse;
import com.evvivex.tv.entity.response.InviteFriendListResponse;
import com.evvivex.tv.entity.response.InviteFriendResponse;
import com.evvivex.tv.entity.response.LiveAppendInfo;
import com.evvivex.tv.entity.response.LiveNewLeadResponse;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.entity.response.MessageResponse;
import com.evvivex.tv.entity.response.MilletFlowLogInfo;
import com.evvivex.tv.entity.response.MusicMoreResponse;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.entity.response.MyBeanResponse;
import com.evvivex.tv.entity.response.MyCodeResponse;
import com.evvivex.tv.entity.response.MyFollowResponse;
import com.evvivex.tv.entity.response.MyHonorableCarResponse;
import com.evvivex.tv.entity.response.MyHonorableResponse;
import com.evvivex.tv.entity.response.NavTreeResponse;
import com.evvivex.tv.entity.response.NewGiftDialogResponse;
import com.evvivex.tv.entity.response.NewlywedsNoticesResponse;
import com.evvivex.tv.entity.response.NotifyResponse;
import com.evvivex.tv.entity.response.PaymentOrderNoResponse;
import com.evvivex.tv.entity.response.PkParams;
import com.evvivex.tv.entity.response.QcludSign;
import com.evvivex.tv.entity.response.QiniuTokenInfo;
import com.evvivex.tv.entity.response.QrCodeSloganResponse;
import com.evvivex.tv.entity.response.RecentlyNoticeDetailResponse;
import com.evvivex.tv.entity.response.RecentlyNoticeResponse;
import com.evvivex.tv.entity.response.RechargeResponse;
import com.evvivex.tv.entity.response.RecommendListResponse;
import com.evvivex.tv.entity.response.RecommendMusicResponse;
import com.evvivex.tv.entity.response.RedPacketDetailBean;
import com.evvivex.tv.entity.response.RedPacketRecordBean;
import com.evvivex.tv.entity.response.RedPacketStatisticBean;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.RewardMineBean;
import com.evvivex.tv.entity.response.RewardRankResponse;
import com.evvivex.tv.entity.response.RewardResponse;
import com.evvivex.tv.entity.response.SealRtokenResponse;
import com.evvivex.tv.entity.response.SearchHomeResponse;
import com.evvivex.tv.entity.response.SearchUser;
import com.evvivex.tv.entity.response.SendRedPacketBean;
import com.evvivex.tv.entity.response.ShareResponse;
import com.evvivex.tv.entity.response.SloganResponse;
import com.evvivex.tv.entity.response.TreasuerGift;
import com.evvivex.tv.entity.response.UnreadTotalBean;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.entity.response.UserAlbumBean;
import com.evvivex.tv.entity.response.UserSearchResponse;
import com.evvivex.tv.entity.response.VideoComment;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.VideoLocation;
import com.evvivex.tv.entity.response.VipCenterResponse;
import com.evvivex.tv.entity.response.WitchdrawCashResponse;
import com.evvivex.tv.entity.response.WxPayResponse;
import com.evvivex.tv.entity.response.bean.AckLive;
import com.evvivex.tv.entity.response.bean.BlacklistBean;
import com.evvivex.tv.entity.response.bean.ClientLiveIncomeBean;
import com.evvivex.tv.entity.response.bean.CloseRoomBean;
import com.evvivex.tv.entity.response.bean.CollectionBean;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.entity.response.bean.EnterRoomBean;
import com.evvivex.tv.entity.response.bean.FriendBean;
import com.evvivex.tv.entity.response.bean.FriendsBean;
import com.evvivex.tv.entity.response.bean.GiftVideoBean;
import com.evvivex.tv.entity.response.bean.GuardListBean;
import com.evvivex.tv.entity.response.bean.HeroesRankBean;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.entity.response.bean.InterestindexBean;
import com.evvivex.tv.entity.response.bean.JoinAgainAck;
import com.evvivex.tv.entity.response.bean.LiveChannelBean;
import com.evvivex.tv.entity.response.bean.LiveGiftBean;
import com.evvivex.tv.entity.response.bean.LiveHotPkBean;
import com.evvivex.tv.entity.response.bean.LiveIncomeBean;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.entity.response.bean.LiveUserPopBeanV2;
import com.evvivex.tv.entity.response.bean.ManageListBean;
import com.evvivex.tv.entity.response.bean.NextRenickTimeBean;
import com.evvivex.tv.entity.response.bean.OnlineAudienceBean;
import com.evvivex.tv.entity.response.bean.OnlineUpgrade;
import com.evvivex.tv.entity.response.bean.SendResultBean;
import com.evvivex.tv.entity.response.bean.TopicBean;
import com.evvivex.tv.entity.response.bean.TopicByVideoBean;
import com.evvivex.tv.entity.response.bean.TopicCollectBean;
import com.evvivex.tv.entity.response.bean.UserDynamicBean;
import com.evvivex.tv.entity.response.bean.VerifyRoomBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Holds no per-request state, only the final api field, so calls from any thread share one Api
 * object. putParams is not declared here and comes from BaseApiService. The request methods return
 * void, so a caller gets no subscription handle from this class, and only the observer sees a
 * request's progress.
 */
public class AppApiService extends BaseApiService {

    /**
     * Assigned once in the private constructor and never reassigned. Every request method
     * dispatches through this one object.
     */
    private final Api api;

    /**
     * Private, so the only instance is the one APIServiceHolder builds. Code outside this class
     * must go through getInstance.
     */
    private AppApiService() {
        // Runs once per process because the constructor runs only inside the holder's static
        // initializer. If the factory or create throws here, the holder's class initialization
        // fails. The first getInstance call then throws ExceptionInInitializerError, and every
        // later call throws NoClassDefFoundError.
        api = RetrofitFactory.getInstance()
                .create(Api.class);

    }

    /**
     * Initialization-on-demand holder. The JVM initializes this nested class only when getInstance
     * first reads INSTANCE, so construction is lazy. JVM class-initialization locking guarantees a
     * single construction even when several threads make the first call at once, without any
     * synchronized block.
     */
    private static class APIServiceHolder {
        /**
         * Static final, so every caller sees the same fully constructed instance once the holder
         * class has been initialized.
         */
        private static final AppApiService INSTANCE = new AppApiService();
    }

    /**
     * The only entry point to the service. The first call triggers construction of the Api
     * instance, and later calls return the cached object.
     */
    public static AppApiService getInstance() {
        // Reading this field is what causes the holder class to load. Until getInstance is first
        // called, no Api instance exists.
        return APIServiceHolder.INSTANCE;
    }


    /**
     * Shows the pattern every request method here follows. params goes through putParams, the
     * result is handed to api.initApp, the stream is composed with a fresh NewThreadScheduler, and
     * observer is subscribed. The observer then receives a BaseResponse carrying an
     * InitAppResponse.
     */
    public void initApp(Map<String, Object> params, NetObserver<BaseResponse<InitAppResponse>> observer) {
        api.initApp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Takes a LoginNetObserver instead of the general NetObserver, like accountLogin and
     * quickLogin. The payload in each case is a User.
     */
    public void otherLogin(Map<String, Object> params, LoginNetObserver<BaseResponse<User>> observer) {
        api.otherLogin(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Delivers the same User payload type as the login calls but to a plain NetObserver, so
     * whatever LoginNetObserver adds does not run here.
     */
    public void getUserInfo(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        api.getUserInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a BindPhoneResponse, so the code-sending step returns data the same way bindPhone
     * does, in a BaseResponse.
     */
    public void sendSmsCode(Map<String, Object> params, NetObserver<BaseResponse<BindPhoneResponse>> observer) {
        api.sendSmsCode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * The observer is typed on raw BaseResponse, so no payload type is checked at compile time and
     * any data in the reply stays untyped.
     */
    public void bindPhone(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.bindPhone(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 登出
     *
     * @param params
     * @param observer
     */
    public void logout(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Like bindPhone, reports through a raw BaseResponse. This wrapper only sends the request;
        // any local sign-out work is left to the caller or observer.
        api.logout(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 记录用户上次观看历史
     *
     * @param params
     * @param observer
     */
    public void watch(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse again, so the caller learns only whether the record request succeeded
        // or failed.
        api.watch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 开始直播，信息上传
     *
     * @param params
     * @param observer
     */
    public void createRoom(Map<String, Object> params, LiveNetObserver<BaseResponse<CreateRoomBean>> observer) {
        // Takes a LiveNetObserver, like the second getVerifyRoom, getEnterRoom and livepaa
        // overloads. The observer receives a CreateRoomBean in a BaseResponse.
        api.createRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取七牛令牌
     */
    public void getQiniuToken(Map<String, Object> map, NetObserver<BaseResponse<QiniuTokenInfo>> observer) {
        // The parameter is named map but is handled exactly as params elsewhere, through
        // putParams. The payload is a QiniuTokenInfo.
        api.getQiniuToken(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 会员中心
     */
    public void vipCenter(Map<String, Object> map, NetObserver<BaseResponse<VipCenterResponse>> observer) {
        // Payload is a VipCenterResponse. buyVip, which follows, returns a separate BuyVipResponse
        // type.
        api.vipCenter(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Delivers a QcludSign payload to a plain NetObserver. No other method here uses that type.
     */
    public void getQcludSign(Map<String, Object> map, NetObserver<BaseResponse<QcludSign>> observer) {
        api.getQcludSign(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 获取全国城市列表
     */
    public void getRegionTree(Map<String, Object> map, NetObserver<BaseResponse<List<CityChooseResponse>>> observer) {
        // The payload is a List of CityChooseResponse, so the whole tree arrives in one response
        // and this method takes no paging step of its own.
        api.getRegionTree(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 修改用户信息
     */
    public void saveInfo(Map<String, Object> map, NetObserver<BaseResponse<User>> observer) {
        // Returns a User payload, the same type the login and getUserInfo calls deliver, so the
        // caller can reuse one handler for the updated profile.
        api.saveInfo(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 购买vip
     */
    public void buyVip(Map<String, Object> map, NetObserver<BaseResponse<BuyVipResponse>> observer) {
        // Payload type is BuyVipResponse, distinct from the order types the two unifiedorder calls
        // below return.
        api.buyVip(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 支付宝
     */
    public void unifiedorderAli(Map<String, Object> map, NetObserver<BaseResponse<AliPayResponse>> observer) {
        // Payload is AliPayResponse. unifiedorderWx, which follows, shares the same flow but
        // delivers WxPayResponse.
        api.unifiedorderAli(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 微信支付
     */
    public void unifiedorderWx(Map<String, Object> map, NetObserver<BaseResponse<WxPayResponse>> observer) {
        // Same call shape as unifiedorderAli, but the observer must be typed for WxPayResponse.
        api.unifiedorderWx(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /*******************************视频******************************/

    //上传视频
    public void publishFilm(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse, so the observer gets no typed result for the publish request.
        api.publishFilm(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Delivers a List of VideoInfo. Many list calls here share that payload type, including
     * getUserVideo, getLikeList, channelLists and getFilmList, so one list handler can serve them
     * all.
     */
    public void userPublishFilm(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.userPublishFilm(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo again, but from api.getUserVideo rather than api.userPublishFilm. The two
     * are separate Api methods.
     */
    public void getUserVideo(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getUserVideo(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a MasterClickItemResponse, a single object rather than a list.
     */
    public void masterFollow(Map<String, Object> map, NetObserver<BaseResponse<MasterClickItemResponse>> observer) {
        api.masterFollow(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse; the caller sees only success or failure of the delete.
     */
    public void delownFile(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.delownFile(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.getLikeList, with the same element type as the other video lists.
     */
    public void getLikeList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getLikeList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of VideoComment. subCommentList and getSubCommentList deliver the same
     * type from their own Api methods.
     */
    public void getCommentList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.getCommentList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Calls api.subCommentList. Despite the near-identical name, getSubCommentList further down
     * calls a different Api method, api.getSubCommentList.
     */
    public void subCommentList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.subCommentList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is AddComment, so a new comment comes back as a typed object rather than a raw
     * response.
     */
    public void submitComment(Map<String, Object> map, NetObserver<BaseResponse<AddComment>> observer) {
        api.submitComment(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is GoodLikeResponse, while the other toggles such as submitcollect and zanComment
     * return ChangeState.
     */
    public void support(Map<String, Object> map, NetObserver<BaseResponse<GoodLikeResponse>> observer) {
        api.support(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns ChangeState, like zanComment, comment_delete, anchorStar and submitdislike, so one
     * handler can read the new state after any of them.
     */
    public void submitcollect(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> observer) {
        api.submitcollect(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * ChangeState payload, from api.zanComment.
     */
    public void zanComment(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> observer) {
        api.zanComment(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Payload is AckLive from the bean package.
     */
    public void getAckLive(Map<String, Object> map, NetObserver<BaseResponse<AckLive>> observer) {
        api.getAckLive(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a single UserDynamicBean rather than a list.
     */
    public void getUserDynamic(Map<String, Object> map, NetObserver<BaseResponse<UserDynamicBean>> observer) {
        api.getUserDynamic(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Typed BaseResponse<Object>, so the payload compiles to Object and callers must cast it if
     * they read it.
     */
    public void networkStatusLog(Map<String, Object> map, NetObserver<BaseResponse<Object>> observer) {
        api.networkStatusLog(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is JoinAgainAck, from api.getJoinAgainAck.
     */
    public void getJoinAgainAck(Map<String, Object> map, NetObserver<BaseResponse<JoinAgainAck>> observer) {
        api.getJoinAgainAck(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of CloseRoomBean, so the close result arrives as a list even if one entry
     * is expected.
     */
    public void getCloseRoom(Map<String, Object> map, NetObserver<BaseResponse<List<CloseRoomBean>>> observer) {
        api.getCloseRoom(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of HotLiveListBean. The same element type comes back from getFollowLiveList,
     * getNearLiveList, liveList, filmLiveList, searchLives and getPKFriendsList, so one adapter
     * type can render any of them.
     */
    public void getHotLiveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getHotLiveList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Same payload as getHotLiveList, but from api.getFollowLiveList.
     */
    public void getFollowLiveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getFollowLiveList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of HotLiveListBean from api.getNearLiveList. Any location data must already be in the
     * map the caller passes.
     */
    public void getNearLiveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getNearLiveList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is LiveIncomeBean. clientLiveIncome, which follows, uses a separate
     * ClientLiveIncomeBean type.
     */
    public void getLiveIncome(Map<String, Object> map, NetObserver<BaseResponse<LiveIncomeBean>> observer) {
        api.getLiveIncome(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is ClientLiveIncomeBean, not the LiveIncomeBean of getLiveIncome.
     */
    public void clientLiveIncome(Map<String, Object> map, NetObserver<BaseResponse<ClientLiveIncomeBean>> observer) {
        api.clientLiveIncome(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**********************************直播**************************************/

    public void liveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        // Yet another List of HotLiveListBean source, from api.liveList.
        api.liveList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns LiveSetBean, the same type as kicking, shutUp and getFollow, so one observer type
     * covers these room-management replies.
     */
    public void manageSwitch(Map<String, Object> map, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.manageSwitch(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveSetBean payload from api.kicking.
     */
    public void kicking(Map<String, Object> map, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.kicking(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveSetBean payload from api.shutUp.
     */
    public void shutUp(Map<String, Object> map, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.shutUp(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Despite the name, the payload is LiveSetBean, the same type as the moderation calls above.
     */
    public void getFollow(Map<String, Object> map, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.getFollow(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a single FriendsBean, not the List of FriendBean that getFriendSearch returns.
     */
    public void getFriends(Map<String, Object> map, NetObserver<BaseResponse<FriendsBean>> observer) {
        api.getFriends(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.downFilm.
     */
    public void downFilm(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.downFilm(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * This overload takes a NetObserver. The next method is identical except for its
     * LiveNetObserver parameter, so which one runs depends only on the static type of the observer
     * the caller passes.
     */
    public void getVerifyRoom(Map<String, Object> map, NetObserver<BaseResponse<VerifyRoomBean>> observer) {
        api.getVerifyRoom(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same Api call and transformer as the overload above. Only the observer type differs.
     */
    public void getVerifyRoom(Map<String, Object> map, LiveNetObserver<BaseResponse<VerifyRoomBean>> observer) {
        api.getVerifyRoom(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * NetObserver overload. Both getEnterRoom overloads call api.getEnterRoom with the processed
     * map.
     */
    public void getEnterRoom(Map<String, Object> map, NetObserver<BaseResponse<EnterRoomBean>> observer) {
        api.getEnterRoom(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveNetObserver overload of getEnterRoom, matching the observer type createRoom uses.
     */
    public void getEnterRoom(Map<String, Object> map, LiveNetObserver<BaseResponse<EnterRoomBean>> observer) {
        api.getEnterRoom(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of OnlineAudienceBean.
     */
    public void onlineAudience(Map<String, Object> map, NetObserver<BaseResponse<List<OnlineAudienceBean>>> observer) {
        api.onlineAudience(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of ManageListBean.
     */
    public void manageList(Map<String, Object> map, NetObserver<BaseResponse<List<ManageListBean>>> observer) {
        api.manageList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of GuardListBean.
     */
    public void guardList(Map<String, Object> map, NetObserver<BaseResponse<List<GuardListBean>>> observer) {
        api.guardList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of LiveChannelBean.
     */
    public void liveChannel(Map<String, Object> map, NetObserver<BaseResponse<List<LiveChannelBean>>> observer) {
        api.liveChannel(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is LiveUserPopBeanV2, the only V2-named type imported here.
     */
    public void liveUserPop(Map<String, Object> map, NetObserver<BaseResponse<LiveUserPopBeanV2>> observer) {
        api.liveUserPop(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Raw BaseResponse for the purchase request, so no typed receipt reaches the observer.
     */
    public void buyFilm(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.buyFilm(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload type is MyBeanResponse, despite the recharge-style name.
     */
    public void rechargeIndex(Map<String, Object> map, NetObserver<BaseResponse<MyBeanResponse>> observer) {
        api.rechargeIndex(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a PaymentOrderNoResponse.
     */
    public void rechargeCreate(Map<String, Object> map, NetObserver<BaseResponse<PaymentOrderNoResponse>> observer) {
        api.rechargeCreate(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of LiveGiftBean, the same element type getUserPackage returns.
     */
    public void getLiveGift(Map<String, Object> map, NetObserver<BaseResponse<List<LiveGiftBean>>> observer) {
        api.getLiveGift(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LoginNetObserver with a User payload, the same pairing as otherLogin and quickLogin.
     */
    public void accountLogin(Map<String, Object> map, LoginNetObserver<BaseResponse<User>> observer) {
        api.accountLogin(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LoginNetObserver again, from api.quickLogin.
     */
    public void quickLogin(Map<String, Object> map, LoginNetObserver<BaseResponse<User>> observer) {
        api.quickLogin(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of ReportList. report, which follows, returns only a raw BaseResponse.
     */
    public void reportList(Map<String, Object> map, NetObserver<BaseResponse<List<ReportList>>> observer) {
        api.reportList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //视频举报
    public void report(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        // Raw BaseResponse, from api.report.
        api.report(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Underscore name kept as is; it forwards to api.comment_delete and returns ChangeState.
     */
    public void comment_delete(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> observer) {
        api.comment_delete(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Payload is a List of BuyRecordResponse.
     */
    public void buyRecord(Map<String, Object> map, NetObserver<BaseResponse<List<BuyRecordResponse>>> observer) {
        api.buyRecord(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.channelLists.
     */
    public void channelLists(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.channelLists(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of TopicCollectBean, unlike ownListVideo, ownListMusic and
     * ownListLocation, which return video, music and location types.
     */
    public void ownListTopic(Map<String, Object> map, NetObserver<BaseResponse<List<TopicCollectBean>>> observer) {
        api.ownListTopic(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.ownListVideo.
     */
    public void ownListVideo(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.ownListVideo(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.cleanCollection.
     */
    public void cleanCollection(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.cleanCollection(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of MessageResponse.
     */
    public void msgHomePage(Map<String, Object> map, NetObserver<BaseResponse<List<MessageResponse>>> observer) {
        api.msgHomePage(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.updatePhone.
     */
    public void updatePhone(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.updatePhone(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.changePwd. resetPwd also returns raw BaseResponse but calls a
     * separate Api method.
     */
    public void changePwd(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.changePwd(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of CommentListResponse.
     */
    public void msgGetList(Map<String, Object> map, NetObserver<BaseResponse<List<CommentListResponse>>> observer) {
        api.msgGetList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of FollowResponse, not the FansResponse that messageFollowList returns.
     */
    public void msgFollowGetList(Map<String, Object> map, NetObserver<BaseResponse<List<FollowResponse>>> observer) {
        api.msgFollowGetList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of NotifyResponse.
     */
    public void getSystemList(Map<String, Object> map, NetObserver<BaseResponse<List<NotifyResponse>>> observer) {
        api.getSystemList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of RewardMineBean.
     */
    public void getRewardMineList(Map<String, Object> map, NetObserver<BaseResponse<List<RewardMineBean>>> observer) {
        api.getRewardMineList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>, so any payload needs a cast.
     */
    public void getRewardReplyMsg(Map<String, Object> map, NetObserver<BaseResponse<Object>> observer) {
        api.getRewardReplyMsg(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of FansResponse, the same element type as getFriendsList and messageFollowList.
     */
    public void fansList(Map<String, Object> map, NetObserver<BaseResponse<List<FansResponse>>> observer) {
        api.fansList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload elements are the nested MyFollowResponse.ListBean type, while currentFollow returns
     * a whole MyFollowResponse.
     */
    public void followList(Map<String, Object> map, NetObserver<BaseResponse<List<MyFollowResponse.ListBean>>> observer) {
        api.followList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns the outer MyFollowResponse rather than a list of its ListBean entries.
     */
    public void currentFollow(Map<String, Object> map, NetObserver<BaseResponse<MyFollowResponse>> observer) {
        api.currentFollow(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is BeanRankResponse.
     */
    public void getContrRank(Map<String, Object> map, NetObserver<BaseResponse<BeanRankResponse>> observer) {
        api.getContrRank(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is BeanIncomeResponse, from api.milletIndex.
     */
    public void milletIndex(Map<String, Object> map, NetObserver<BaseResponse<BeanIncomeResponse>> observer) {
        api.milletIndex(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    /**
     * Payload is a List of BeanCommentResponse, from api.milletLogs.
     */
    public void milletLogs(Map<String, Object> map, NetObserver<BaseResponse<List<BeanCommentResponse>>> observer) {
        api.milletLogs(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of CashRecodResponse; the type name is kept as declared.
     */
    public void getCashLogs(Map<String, Object> map, NetObserver<BaseResponse<List<CashRecodResponse>>> observer) {
        api.getCashLogs(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is InviteFriendResponse. getList further down returns a List of
     * InviteFriendListResponse.
     */
    public void inviteGenerate(Map<String, Object> map, NetObserver<BaseResponse<InviteFriendResponse>> observer) {
        api.inviteGenerate(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is ShareResponse.
     */
    public void getShareParams(Map<String, Object> map, NetObserver<BaseResponse<ShareResponse>> observer) {
        api.getShareParams(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The wrapper name starts with get, but it forwards to api.musicLrcReport, so a search for
     * getMusicLrcReport in Api finds nothing. The observer receives a raw BaseResponse.
     */
    public void getMusicLrcReport(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.musicLrcReport(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on AnchorImpressionBean directly, not
     * BaseResponse<AnchorImpressionBean>. For this subscribe to compile, the composed stream must
     * emit a type that observer accepts.
     */
    public void impression(Map<String, Object> map, NetObserver<AnchorImpressionBean> observer) {
        api.impression(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse. It pairs with impression, which reads the data this call saves.
     */
    public void saveImpression(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.saveImpression(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is AuthorInfo.
     */
    public void getHomeInfo(Map<String, Object> map, NetObserver<BaseResponse<AuthorInfo>> observer) {
        api.getHomeInfo(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a single TopicByVideoBean. topicByVideoPages, which follows, returns a List of
     * VideoInfo.
     */
    public void topicByVideo(Map<String, Object> map, NetObserver<BaseResponse<TopicByVideoBean>> observer) {
        api.topicByVideo(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.topicByVideoPages.
     */
    public void topicByVideoPages(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.topicByVideoPages(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is CollectionBean.
     */
    public void collection(Map<String, Object> map, NetObserver<BaseResponse<CollectionBean>> observer) {
        api.collection(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.playFilm.
     */
    public void playFilm(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.playFilm(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.getFilmList.
     */
    public void getFilmList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getFilmList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse. getBlacklist and getDeleteBlacklist return typed lists or Object instead.
     */
    public void addBlacklist(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.addBlacklist(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of InterestindexBean.
     */
    public void getInterest(Map<String, Object> map, NetObserver<BaseResponse<List<InterestindexBean>>> observer) {
        api.getInterest(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of String, the only plain-String list payload in this class.
     */
    public void getSaveInterest(Map<String, Object> map, NetObserver<BaseResponse<List<String>>> observer) {
        api.getSaveInterest(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of BlacklistBean.
     */
    public void getBlacklist(Map<String, Object> map, NetObserver<BaseResponse<List<BlacklistBean>>> observer) {
        api.getBlacklist(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>, so the removal result is untyped.
     */
    public void getDeleteBlacklist(Map<String, Object> map, NetObserver<BaseResponse<Object>> observer) {
        api.getDeleteBlacklist(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.viewBack.
     */
    public void viewBack(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.viewBack(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * HeroesRankBean payload. getCharmRank returns the same type from its own Api method.
     */
    public void getHeroesRank(Map<String, Object> map, NetObserver<BaseResponse<HeroesRankBean>> observer) {
        api.getHeroesRank(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * HeroesRankBean payload from api.getCharmRank.
     */
    public void getCharmRank(Map<String, Object> map, NetObserver<BaseResponse<HeroesRankBean>> observer) {
        api.getCharmRank(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>, from api.getverification.
     */
    public void getverification(Map<String, Object> map, NetObserver<BaseResponse<Object>> observer) {
        api.getverification(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a User payload, so the caller can refresh the profile with the same handler as the
     * login calls.
     */
    public void switchStatus(Map<String, Object> map, NetObserver<BaseResponse<User>> observer) {
        api.switchStatus(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.saveAvatar.
     */
    public void saveAvatar(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.saveAvatar(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The name is spelled regsiter here and in Api. The payload is a User, delivered to a plain
     * NetObserver rather than a LoginNetObserver.
     */
    public void regsiter(Map<String, Object> map, NetObserver<BaseResponse<User>> observer) {
        api.regsiter(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    /**
     * Raw BaseResponse from api.resetPwd.
     */
    public void resetPwd(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.resetPwd(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on AddAccountBean itself rather than a BaseResponse wrapper.
     */
    public void addAccount(Map<String, Object> map, NetObserver<AddAccountBean> observer) {
        api.addAccount(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is CashResponse.
     */
    public void bindAccount(Map<String, Object> map, NetObserver<BaseResponse<CashResponse>> observer) {
        api.bindAccount(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is WitchdrawCashResponse; the type name is kept as declared.
     */
    public void getBindAccount(Map<String, Object> map, NetObserver<BaseResponse<WitchdrawCashResponse>> observer) {
        api.getBindAccount(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is CashAccountResponse.
     */
    public void cash(Map<String, Object> map, NetObserver<BaseResponse<CashAccountResponse>> observer) {
        api.cash(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Payload is a List of RechargeResponse.
     */
    public void getOrders(Map<String, Object> map, NetObserver<BaseResponse<List<RechargeResponse>>> observer) {
        api.getOrders(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * ChangeState payload from api.anchorStar.
     */
    public void anchorStar(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> observer) {
        api.anchorStar(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * NetObserver overload. Both livepaa overloads send the same processed params to api.livepaa
     * and report through a raw BaseResponse.
     */
    public void livepaa(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.livepaa(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveNetObserver overload of livepaa. Overload resolution picks it when the argument's static
     * type is LiveNetObserver.
     */
    public void livepaa(Map<String, Object> params, LiveNetObserver<BaseResponse> observer) {
        api.livepaa(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is RecentlyNoticeResponse.
     */
    public void getNotice(Map<String, Object> map, NetObserver<BaseResponse<RecentlyNoticeResponse>> observer) {
        api.getNotice(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }

    /**
     * Payload is a List of RecentlyNoticeDetailResponse.
     */
    public void getTimeLine(Map<String, Object> map, NetObserver<BaseResponse<List<RecentlyNoticeDetailResponse>>> observer) {
        api.getTimeLine(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);

    }


    /**
     * Payload is BindThirdResponse.
     */
    public void bindThird(Map<String, Object> map, NetObserver<BaseResponse<BindThirdResponse>> observer) {
        api.bindThird(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of HotLiveListBean from api.filmLiveList.
     */
    public void filmLiveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.filmLiveList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of InviteFriendListResponse; the generic name getList is kept as is.
     */
    public void getList(Map<String, Object> map, NetObserver<BaseResponse<List<InviteFriendListResponse>>> observer) {
        api.getList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is NextRenickTimeBean, the same type shareResult returns.
     */
    public void nextRenickTime(Map<String, Object> map, NetObserver<BaseResponse<NextRenickTimeBean>> observer) {
        api.nextRenickTime(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Payload is SearchHomeResponse.
     */
    public void searchIndex(Map<String, Object> map, NetObserver<BaseResponse<SearchHomeResponse>> observer) {
        api.searchIndex(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is AllSearchResponse, a single combined object. searchFilms, searchUsers and
     * searchLives each return a typed list.
     */
    public void complex(Map<String, Object> map, NetObserver<BaseResponse<AllSearchResponse>> observer) {
        api.complex(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.searchFilms.
     */
    public void searchFilms(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.searchFilms(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of UserSearchResponse, unlike getUserSearch, which delivers a bare
     * SearchUser.
     */
    public void searchUsers(Map<String, Object> map, NetObserver<BaseResponse<List<UserSearchResponse>>> observer) {
        api.searchUsers(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Payload is GiftVideoBean.
     */
    public void giftInfo(Map<String, Object> map, NetObserver<BaseResponse<GiftVideoBean>> observer) {
        api.giftInfo(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of HotLiveListBean from api.searchLives.
     */
    public void searchLives(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.searchLives(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Payload is a List of CountryListResponse.
     */
    public void getPhoneCodes(Map<String, Object> map, NetObserver<BaseResponse<List<CountryListResponse>>> observer) {
        api.getPhoneCodes(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.clearUnread.
     */
    public void clearUnread(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.clearUnread(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Payload is UnreadTotalBean.
     */
    public void getUnreadTotal(Map<String, Object> map, NetObserver<BaseResponse<UnreadTotalBean>> observer) {
        api.getUnreadTotal(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Payload is a List of NewlywedsNoticesResponse.
     */
    public void getNotices(Map<String, Object> map, NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>> observer) {
        api.getNotices(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.closeNotice.
     */
    public void closeNotice(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.closeNotice(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Despite the name, this is an ordinary request whose payload is an OnlineUpgrade object. The
     * byte-stream fetch is download.
     */
    public void downloadFile(Map<String, Object> map, NetObserver<BaseResponse<OnlineUpgrade>> observer) {
        api.downloadFile(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of TopicBean.
     */
    public void getTopic(Map<String, Object> map, NetObserver<BaseResponse<List<TopicBean>>> observer) {
        api.getTopic(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload type is NextRenickTimeBean, the same as nextRenickTime. shareResult2, which follows,
     * calls a separate Api method and returns raw BaseResponse.
     */
    public void shareResult(Map<String, Object> map, NetObserver<BaseResponse<NextRenickTimeBean>> observer) {
        api.shareResult(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * Raw BaseResponse from api.shareResult2.
     */
    public void shareResult2(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.shareResult2(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * List of VideoComment from api.getSubCommentList, a separate Api method from
     * api.subCommentList.
     */
    public void getSubCommentList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.getSubCommentList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of HotLiveListBean from api.getPKFriendsList.
     */
    public void getPKFriendsList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getPKFriendsList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of LiveHotPkBean.
     */
    public void getPkList(Map<String, Object> map, NetObserver<BaseResponse<List<LiveHotPkBean>>> observer) {
        api.getPkList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of FriendBean.
     */
    public void getFriendSearch(Map<String, Object> map, NetObserver<BaseResponse<List<FriendBean>>> observer) {
        api.getFriendSearch(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is PkParams.
     */
    public void defaultPkOption(Map<String, Object> map, NetObserver<BaseResponse<PkParams>> observer) {
        api.defaultPkOption(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of LiveGiftBean, the same element type as getLiveGift.
     */
    public void getUserPackage(Map<String, Object> map, NetObserver<BaseResponse<List<LiveGiftBean>>> observer) {
        api.getUserPackage(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a single HonorableCarBean.
     */
    public void getPropsList(Map<String, Object> map, NetObserver<BaseResponse<HonorableCarBean>> observer) {
        api.getPropsList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.payProps.
     */
    public void payProps(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.payProps(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of MyHonorableCarResponse.
     */
    public void getUserProps(Map<String, Object> map, NetObserver<BaseResponse<List<MyHonorableCarResponse>>> observer) {
        api.getUserProps(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is MyHonorableResponse.
     */
    public void useProps(Map<String, Object> map, NetObserver<BaseResponse<MyHonorableResponse>> observer) {
        api.useProps(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is SendResultBean.
     */
    public void sendGift(Map<String, Object> map, NetObserver<BaseResponse<SendResultBean>> observer) {
        api.sendGift(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is HotLiveBannerResponse.
     */
    public void getSlider(Map<String, Object> map, NetObserver<BaseResponse<HotLiveBannerResponse>> observer) {
        api.getSlider(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.apphome.
     */
    public void apphome(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.apphome(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.videosByLocation.
     */
    public void videosByLocation(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.videosByLocation(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * List of VideoInfo from api.videosByMusicId. detailByMusicId returns a single MusicRespone
     * instead.
     */
    public void videosByMusicId(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.videosByMusicId(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Calls api.musicHome with a capital H. musichome further down calls the separate
     * api.musichome, and both deliver a List of MusicMoreResponse.
     */
    public void musicHome(Map<String, Object> map, NetObserver<BaseResponse<List<MusicMoreResponse>>> observer) {
        api.musicHome(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.reportUseMusic.
     */
    public void reportUseMusic(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.reportUseMusic(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * List of MusicRespone, the same element type as searchMusic, musicsByCategory and
     * ownListMusic.
     */
    public void useMusicList(Map<String, Object> map, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        api.useMusicList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of RecommendListResponse.
     */
    public void recommend(Map<String, Object> map, NetObserver<BaseResponse<List<RecommendListResponse>>> observer) {
        api.recommend(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.newPublish.
     */
    public void newPublish(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.newPublish(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of HotSearchHotRankListResponse.
     */
    public void hotSearchRankList(Map<String, Object> map, NetObserver<BaseResponse<List<HotSearchHotRankListResponse>>> observer) {
        api.hotSearchRankList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.videoSearchrankList.
     */
    public void videoSearchrankList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.videoSearchrankList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of HotSearchUserRankListResponse.
     */
    public void userSearchrankList(Map<String, Object> map, NetObserver<BaseResponse<List<HotSearchUserRankListResponse>>> observer) {
        api.userSearchrankList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * ChangeState payload from api.submitdislike.
     */
    public void submitdislike(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> observer) {
        api.submitdislike(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a single VideoInfo, not a list.
     */
    public void getVideoDetailActivity(Map<String, Object> map, NetObserver<BaseResponse<VideoInfo>> observer) {
        api.getVideoDetailActivity(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.saveCover.
     */
    public void saveCover(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.saveCover(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is ChooseMusicBannerResponse.
     */
    public void sliderAd(Map<String, Object> map, NetObserver<BaseResponse<ChooseMusicBannerResponse>> observer) {
        api.sliderAd(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is RecommendMusicResponse.
     */
    public void recommendMusic(Map<String, Object> map, NetObserver<BaseResponse<RecommendMusicResponse>> observer) {
        api.recommendMusic(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is CategoryListBean.
     */
    public void categoryList(Map<String, Object> map, NetObserver<BaseResponse<CategoryListBean>> observer) {
        api.categoryList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * All-lowercase name that forwards to api.musichome. musicHome above forwards to
     * api.musicHome, and the payload type is the same.
     */
    public void musichome(Map<String, Object> map, NetObserver<BaseResponse<List<MusicMoreResponse>>> observer) {
        api.musichome(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of MusicRespone from api.searchMusic.
     */
    public void searchMusic(Map<String, Object> map, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        api.searchMusic(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * The observer is typed on AppUpdateBean itself, not a BaseResponse wrapper.
     */
    public void getLastPackage2(Map<String, Object> map, NetObserver<AppUpdateBean> observer) {
        api.getLastPackage2(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a single VideoLocation.
     */
    public void locationDetail(Map<String, Object> map, NetObserver<BaseResponse<VideoLocation>> observer) {
        api.locationDetail(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of MusicRespone from api.musicsByCategory.
     */
    public void musicsByCategory(Map<String, Object> map, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        api.musicsByCategory(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of MusicRespone from api.ownListMusic.
     */
    public void ownListMusic(Map<String, Object> map, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        api.ownListMusic(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of VideoLocation, the list form of what locationDetail returns singly.
     */
    public void ownListLocation(Map<String, Object> map, NetObserver<BaseResponse<List<VideoLocation>>> observer) {
        api.ownListLocation(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a single MusicRespone.
     */
    public void detailByMusicId(Map<String, Object> map, NetObserver<BaseResponse<MusicRespone>> observer) {
        api.detailByMusicId(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is NewGiftDialogResponse.
     */
    public void getRewardGift(Map<String, Object> map, NetObserver<BaseResponse<NewGiftDialogResponse>> observer) {
        api.getRewardGift(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is RewardResponse.
     */
    public void giveReward(Map<String, Object> map, NetObserver<BaseResponse<RewardResponse>> observer) {
        api.giveReward(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of RewardRankResponse.
     */
    public void getRewardRank(Map<String, Object> map, NetObserver<BaseResponse<List<RewardRankResponse>>> observer) {
        api.getRewardRank(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * openReward and preOpenReward deliver a TreasuerGift list.
     */
    public void openReward(Map<String, Object> map, NetObserver<BaseResponse<List<TreasuerGift>>> observer) {
        // The parameter is exactly NetObserver<BaseResponse<List<TreasuerGift>>>, so only an
        // observer declared with that exact type argument fits.
        api.openReward(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The ? super wildcard also accepts an observer declared for a supertype of
     * BaseResponse<List<TreasuerGift>>, if NetObserver's bounds allow one. openReward's exact
     * parameter does not accept such an observer.
     */
    public void preOpenReward(Map<String, Object> map, NetObserver<? super BaseResponse<List<TreasuerGift>>> observer) {
        api.preOpenReward(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of LiveNewLeadResponse.
     */
    public void getArticleList(Map<String, Object> map, NetObserver<BaseResponse<List<LiveNewLeadResponse>>> observer) {
        api.getArticleList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of UserAlbumBean. getUserAlbumSave returns the same list type after saving.
     */
    public void getUserAlbumList(Map<String, Object> map, NetObserver<BaseResponse<List<UserAlbumBean>>> observer) {
        api.getUserAlbumList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Returns a List of UserAlbumBean, so the observer gets album entries back after the save.
     */
    public void getUserAlbumSave(Map<String, Object> map, NetObserver<BaseResponse<List<UserAlbumBean>>> observer) {
        api.getUserAlbumSave(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * BaseResponse<Object>, so the delete result is untyped.
     */
    public void getUserAlbumDelete(Map<String, Object> map, NetObserver<BaseResponse<Object>> observer) {
        api.getUserAlbumDelete(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.entry520pk.
     */
    public void entry520pk(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.entry520pk(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of ResourceListResponse from the com.faceunity.entity package, the only
     * payload type imported from outside this app's packages.
     */
    public void resourcesgetList(Map<String, Object> map, NetObserver<BaseResponse<List<ResourceListResponse>>> observer) {
        api.resourcesgetList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is SealRtokenResponse.
     */
    public void getrToken(Map<String, Object> map, NetObserver<BaseResponse<SealRtokenResponse>> observer) {
        api.getrToken(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is a List of NavTreeResponse.
     */
    public void getNavTree(Map<String, Object> map, NetObserver<BaseResponse<List<NavTreeResponse>>> observer) {
        api.getNavTree(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.addbooks.
     */
    public void addbooks(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.addbooks(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of FansResponse from api.getFriendsList, the same element type as fansList.
     */
    public void getFriendsList(Map<String, Object> map, NetObserver<BaseResponse<List<FansResponse>>> observer) {
        api.getFriendsList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of ContactFindFriendResponse, the same type recommendFriends returns.
     */
    public void bookslist(Map<String, Object> map, NetObserver<BaseResponse<List<ContactFindFriendResponse>>> observer) {
        api.bookslist(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of ContactFindFriendResponse from api.recommendFriends.
     */
    public void recommendFriends(Map<String, Object> map, NetObserver<BaseResponse<List<ContactFindFriendResponse>>> observer) {
        api.recommendFriends(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.unrecommend.
     */
    public void unrecommend(Map<String, Object> map, NetObserver<BaseResponse> observer) {
        api.unrecommend(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is SloganResponse. friendcodeto, which follows, returns QrCodeSloganResponse.
     */
    public void getfriendcode(Map<String, Object> map, NetObserver<BaseResponse<SloganResponse>> observer) {
        api.getfriendcode(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is QrCodeSloganResponse.
     */
    public void friendcodeto(Map<String, Object> map, NetObserver<BaseResponse<QrCodeSloganResponse>> observer) {
        api.friendcodeto(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * List of VideoInfo from api.friendNewPublish.
     */
    public void friendNewPublish(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.friendNewPublish(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Payload is MyCodeResponse.
     */
    public void generate(Map<String, Object> map, NetObserver<BaseResponse<MyCodeResponse>> observer) {
        api.generate(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    /**
     * From here on most methods type the observer on the bean itself, here SendRedPacketBean,
     * rather than BaseResponse<T>. Moving one to a wrapped type means changing the Api signature
     * as well.
     */
    public void sendRedPacket(Map<String, Object> map, NetObserver<SendRedPacketBean> observer) {
        api.sendRedPacket(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on CommandMenuBean directly.
     */
    public void getCommandMenu(Map<String, Object> map, NetObserver<CommandMenuBean> observer) {
        api.getCommandMenu(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on CommandListBean directly.
     */
    public void getMenuList(Map<String, Object> map, NetObserver<CommandListBean> observer) {
        api.getMenuList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on RedPacketRecordBean directly.
     */
    public void getRedPacketRecord(Map<String, Object> map, NetObserver<RedPacketRecordBean> observer) {
        api.getRedPacketRecord(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on RedPacketStatisticBean directly.
     */
    public void getRedPacketStatistic(Map<String, Object> map, NetObserver<RedPacketStatisticBean> observer) {
        api.getRedPacketStatistic(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The only method that skips putParams and the NewThreadScheduler transformer. It returns an
     * unexecuted Retrofit Call. The caller must call execute, which blocks the calling thread, or
     * enqueue, and then close the ResponseBody so the connection is released.
     */
    public Call<ResponseBody> download(String url) {
        // Returns the Call straight from Api, so nothing is sent until the caller runs it.
        return api.download(url);
    }

    /**
     * The observer is typed on ApplyConnectVoice directly, the same type getLinkMicList uses.
     */
    public void getLinkReplyList(Map<String, Object> map, NetObserver<ApplyConnectVoice> observer) {
        api.getLinkReplyList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * 房间活跃用户列表
     *
     * @param params
     * @param observer
     */
    public void getLiveActiveUser(Map<String, Object> params, NetObserver<ActivityConnectVoice> observer) {
        // The observer is typed on ActivityConnectVoice directly.
        api.getLiveActiveUser(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on RedPacketDetailBean directly.
     */
    public void getRedPacketDetail(Map<String, Object> map, NetObserver<RedPacketDetailBean> observer) {
        api.getRedPacketDetail(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same observer type as getLinkReplyList, but the request goes to api.getLinkMicList.
     */
    public void getLinkMicList(Map<String, Object> params, NetObserver<ApplyConnectVoice> observer) {
        api.getLinkMicList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on GiftResourcesBean directly.
     */
    public void getGiftResources(Map<String, Object> params, NetObserver<GiftResourcesBean> observer) {
        api.getGiftResources(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on SearchUser directly, unlike searchUsers, which wraps a List of
     * UserSearchResponse.
     */
    public void getUserSearch(Map<String, Object> params, NetObserver<SearchUser> observer) {
        api.getUserSearch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on FlowAccountBean directly.
     */
    public void getFlowAccount(Map<String, Object> params, NetObserver<FlowAccountBean> observer){
        api.getFlowAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on AccountListBean directly.
     */
    public void getAccountList(Map<String, Object> params, NetObserver<AccountListBean> observer) {
        api.getAccountList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on LiveAppendInfo directly.
     */
    public void getLiveAppendInfo(Map<String, Object> params, NetObserver<LiveAppendInfo> observer) {
        api.getLiveAppendInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on HotLiveListInfo directly, while getHotLiveList delivers
     * BaseResponse<List<HotLiveListBean>>, so the two need different observers.
     */
    public void getNewHotLiveList(Map<String, Object> params, NetObserver<HotLiveListInfo> observer) {
        api.getNewHotLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on FollowDynamicsInfo directly.
     */
    public void getFollowDynamics(Map<String, Object> map, NetObserver<FollowDynamicsInfo> observer){
        api.getFollowDynamics(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Unlike its neighbours, this one keeps the BaseResponse wrapper and delivers a List of
     * FansResponse.
     */
    public void messageFollowList(Map<String, Object> map, NetObserver<BaseResponse<List<FansResponse>>> observer){
        api.messageFollowList(putParams(map))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on MilletFlowLogInfo directly.
     */
    public void getFlowLogs(Map<String, Object> params, NetObserver<MilletFlowLogInfo> observer) {
        api.getFlowLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Raw BaseResponse from api.delAccount.
     */
    public void delAccount(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.delAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer is typed on ConsumerDetails directly. Like every method except download, it
     * returns void, so the caller keeps no handle to the request.
     */
    public void consumerDetails(Map<String, Object> params, NetObserver<ConsumerDetails> observer) {
        api.consumerDetails(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
}
