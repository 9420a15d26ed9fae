/*
 * Declares the client's backend endpoints as a Retrofit service interface, and Retrofit generates
 * the implementation at runtime. Every method except the two GET downloads is a form-encoded POST
 * to the relative path api.php. On those posts, the s query parameter names the server action and
 * the caller's options map becomes the request body. Responses arrive as RxJava 2 Observables,
 * most wrapped in BaseResponse, while the GET methods return Calls over streamed bodies. The
 * methods keep no shared state, and several reuse one action, differing only in the type the
 * response is parsed into.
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
import com.evvivex.tv.entity.response.RefreshTokenBean;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation through Retrofit.create. The Observable return types need an
 * RxJava 2 call adapter factory on the Retrofit builder, and the entity types need a converter
 * factory. Without them a method throws IllegalArgumentException when first used, or at create
 * time if eager validation is on. With the RxJava 2 adapter no request leaves until an Observable
 * is subscribed, and each new subscription sends the request again, so sharing or retrying one
 * Observable repeats side-effecting actions such as payments, gifts or withdrawals.
 */
public interface Api {

    /**
     * Interface fields are implicitly public static final, which makes this a compile-time
     * constant that annotation values can concatenate. It has no leading slash, so Retrofit
     * resolves it against the base URL's path, and Retrofit already requires that base to end in a
     * slash: a base path of /app/ yields /app/api.php. A leading slash here would drop /app/ and
     * post to /api.php at the host root.
     */
    String expand = "api.php";


    /**
     * 登录注册
     */
    @POST(expand + "?s=Account.reg")
    @FormUrlEncoded
    Observable<BaseResponse<User>> regsiter(@FieldMap Map<String, Object> options);  //  注册

    @POST(expand + "?s=Account.login")
    @FormUrlEncoded
    Observable<BaseResponse<User>> accountLogin(@FieldMap Map<String, Object> options);  //  普通登录

    @POST(expand + "?s=Account.loginByThird")
    @FormUrlEncoded
    Observable<BaseResponse<User>> otherLogin(@FieldMap Map<String, Object> options);   //  第三方登录

    @POST(expand + "?s=Account.quickLogin")
    @FormUrlEncoded
    Observable<BaseResponse<User>> quickLogin(@FieldMap Map<String, Object> options);

    /**
     * Declared with the raw BaseResponse type, so the data part has no declared element type and
     * callers can use only what BaseResponse itself exposes; the same holds for every other raw
     * BaseResponse method in this interface.
     */
    @POST(expand + "?s=Account.logout")
    @FormUrlEncoded
    Observable<BaseResponse> logout(@FieldMap Map<String, Object> options);  //  退出登录


    /**
     * Account.bindPhone here and User.bindPhone in the next method are distinct server actions
     * despite the shared action name. The module before the dot decides which one runs, so binding
     * a first number and changing an existing one are not interchangeable calls.
     */
    @POST(expand + "?s=Account.bindPhone")
    @FormUrlEncoded
    Observable<BaseResponse> bindPhone(@FieldMap Map<String, Object> options);  //  绑定手机号

    @POST(expand + "?s=User.bindPhone")
    @FormUrlEncoded
    Observable<BaseResponse> updatePhone(@FieldMap Map<String, Object> options);  //  更换手机号

    @POST(expand + "?s=Common.sendSmsCode")
    @FormUrlEncoded
    Observable<BaseResponse<BindPhoneResponse>> sendSmsCode(@FieldMap Map<String, Object> options);  //  发送短信验证码

    @POST(expand + "?s=User.bindThird")
    @FormUrlEncoded
    Observable<BaseResponse<BindThirdResponse>> bindThird(@FieldMap Map<String, Object> options);  //  绑定第三方账号

    @POST(expand + "?s=Common.refreshToken")
    @FormUrlEncoded
    Observable<BaseResponse<RefreshTokenBean>> refreshToken(@FieldMap Map<String, Object> options);   //  刷新token

    @FormUrlEncoded
    @POST(expand + "?s=Common.appInit")
    Observable<BaseResponse<InitAppResponse>> initApp(@FieldMap Map<String, Object> options);  //  客户端全局配置初始化
  @FormUrlEncoded
    @POST(expand + "?s=Common.getQiniuToken")
    Observable<BaseResponse<QiniuTokenInfo>> getQiniuToken(@FieldMap Map<String, Object> options);  //  获取七牛上传token

    /**
     * 密码
     */
    @POST(expand + "?s=Account.resetPwd")
    @FormUrlEncoded
    Observable<BaseResponse> resetPwd(@FieldMap Map<String, Object> options); // 重置密码

    /**
     * changePwd posts to the User module while resetPwd posts to Account. Both return only the
     * envelope, so success can be judged only from BaseResponse itself, not from any returned
     * data.
     */
    @POST(expand + "?s=User.changePwd")
    @FormUrlEncoded
    Observable<BaseResponse> changePwd(@FieldMap Map<String, Object> options);  //  修改密码


    /**
     * 首页
     */
    @POST(expand + "?s=Home.appHome&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> apphome(@FieldMap Map<String, Object> options);  //  首页
    /**
     * The data is parsed into BeanRankResponse, a single object type rather than a List, so any
     * ranking entries come nested inside that one object instead of as the top-level array used by
     * the other rank calls.
     */
    @POST(expand + "?s=User.getContrRank")
    @FormUrlEncoded
    Observable<BaseResponse<BeanRankResponse>> getContrRank(@FieldMap Map<String, Object> options);

    /**
     * 消息
     */
    @POST(expand + "?s=Message.getUnreadTotal")
    @FormUrlEncoded
    Observable<BaseResponse<UnreadTotalBean>> getUnreadTotal(@FieldMap Map<String, Object> options);

    /**
     * Message.getList backs four methods here: system notices, comments, new fans and reward
     * messages. The URL is identical for all, so the options must ask the server for the message
     * kind whose JSON matches this method's element type, here NotifyResponse. Picking the method
     * alone does not tell the server which kind is wanted.
     */
    @POST(expand + "?s=Message.getList")
    @FormUrlEncoded
    Observable<BaseResponse<List<NotifyResponse>>> getSystemList(@FieldMap Map<String, Object> options);  //  系统通知

    @POST(expand + "?s=Yunxin.createUserId")
    @FormUrlEncoded
    Observable<BaseResponse<SealRtokenResponse>> getrToken(@FieldMap Map<String, Object> options);  //  注册云信小号

    /**
     * api_v is part of the fixed URL, not a form field, so this call always requests version v3 of
     * the action, unlike the v2 pins elsewhere. Putting api_v into the options map as well would
     * send it a second time, in the body.
     */
    @POST(expand + "?s=Message.index&api_v=v3")
    @FormUrlEncoded
    Observable<BaseResponse<List<MessageResponse>>> msgHomePage(@FieldMap Map<String, Object> options);  //  消息首页

    @POST(expand + "?s=Common.getNotices")
    @FormUrlEncoded
    Observable<BaseResponse<List<NewlywedsNoticesResponse>>> getNotices(@FieldMap Map<String, Object> options);  //  系统公告

    /**
     * closeNotice returns only the envelope, so the list from getNotices is not refreshed by this
     * interface. A new getNotices call is needed to see the server's state after closing.
     */
    @POST(expand + "?s=Common.closeNotice")
    @FormUrlEncoded
    Observable<BaseResponse> closeNotice(@FieldMap Map<String, Object> options);  //  关闭公告

    /**
     * Same action as getSystemList; only the element type CommentListResponse differs, so the
     * caller's fields must request comment messages for the JSON to fit this type.
     */
    @POST(expand + "?s=Message.getList")
    @FormUrlEncoded
    Observable<BaseResponse<List<CommentListResponse>>> msgGetList(@FieldMap Map<String, Object> options);  //  评论列表

    /**
     * A third use of Message.getList, this time read as FollowResponse items; the options, not the
     * method, select new-follower messages.
     */
    @POST(expand + "?s=Message.getList")
    @FormUrlEncoded
    Observable<BaseResponse<List<FollowResponse>>> msgFollowGetList(@FieldMap Map<String, Object> options);  //  新增粉丝

    /**
     * Clearing returns only the envelope and nothing here caches counts, so the totals from
     * getUnreadTotal change for the client only after getUnreadTotal is called again.
     */
    @POST(expand + "?s=Message.clearUnread")
    @FormUrlEncoded
    Observable<BaseResponse> clearUnread(@FieldMap Map<String, Object> options);  //  清楚未读


    /**
     * 关注
     */
    @POST(expand + "?s=Follow.newPublish")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> newPublish(@FieldMap Map<String, Object> options);  //  广场列表

    /**
     * Follow.follow is shared with getFollow below: one action both follows and unfollows. This
     * variant parses the answer as MasterClickItemResponse, and which way it toggles depends
     * solely on the fields the caller sends.
     */
    @POST(expand + "?s=Follow.follow")
    @FormUrlEncoded
    Observable<BaseResponse<MasterClickItemResponse>> masterFollow(@FieldMap Map<String, Object> options);  //  关注 & 取消关注

    /**
     * Same request as masterFollow, but parsed into LiveSetBean, the type the room moderation
     * calls kicking, shutUp and manageSwitch also return.
     */
    @POST(expand + "?s=Follow.follow")
    @FormUrlEncoded
    Observable<BaseResponse<LiveSetBean>> getFollow(@FieldMap Map<String, Object> options);  //  直播间关注 & 取消关注

    @POST(expand + "?s=Follow.fansList")
    @FormUrlEncoded
    Observable<BaseResponse<List<FansResponse>>> fansList(@FieldMap Map<String, Object> options);  //  粉丝列表

    /**
     * followList yields bare MyFollowResponse.ListBean items, while currentFollow below returns
     * the enclosing MyFollowResponse. messageFollowList calls the same Follow.followList action
     * but reads the items as FansResponse.
     */
    @POST(expand + "?s=Follow.followList")
    @FormUrlEncoded
    Observable<BaseResponse<List<MyFollowResponse.ListBean>>> followList(@FieldMap Map<String, Object> options);  //  关注列表
    @POST(expand + "?s=Follow.currentFollow")
    @FormUrlEncoded
    Observable<BaseResponse<MyFollowResponse>> currentFollow(@FieldMap Map<String, Object> options);  //  关注列表

    /**
     * Same action as followList, read as FansResponse so the result shares an item type with
     * fansList and getFriendsList.
     */
    @POST(expand + "?s=Follow.followList")
    @FormUrlEncoded
    Observable<BaseResponse<List<FansResponse>>> messageFollowList(@FieldMap Map<String, Object> options);  //  消息关注列表

    @POST(expand + "?s=Follow.recommend")
    @FormUrlEncoded
    Observable<BaseResponse<List<RecommendListResponse>>> recommend(@FieldMap Map<String, Object> options);  //  推荐广场列表


    /**
    *视频相关
    */
    @POST(expand + "?s=Video.support")
    @FormUrlEncoded
    Observable<BaseResponse<GoodLikeResponse>> support(@FieldMap Map<String, Object> options);  //  点赞
    /**
     * The dislike returns ChangeState data, the same type as comment like, comment delete, collect
     * and anchorStar, so one result type covers all these toggles.
     */
    @POST(expand + "?s=Video.unLike")
    @FormUrlEncoded
    Observable<BaseResponse<ChangeState>> submitdislike(@FieldMap Map<String, Object> options);  //  踩

    @POST(expand + "?s=Video.getRewardRank")
    @FormUrlEncoded
    Observable<BaseResponse<List<RewardRankResponse>>> getRewardRank(@FieldMap Map<String, Object> options);  //  视频打赏数据

    @POST(expand + "?s=Video.getRewardGift")
    @FormUrlEncoded
    Observable<BaseResponse<NewGiftDialogResponse>> getRewardGift(@FieldMap Map<String, Object> options);  //  获取打赏礼物
    /**
     * getRewardGift fetches the gift choices as NewGiftDialogResponse and this call sends a
     * reward, answering with RewardResponse. Re-subscribing to the same Observable posts the
     * reward again.
     */
    @POST(expand + "?s=Video.giveReward")
    @FormUrlEncoded
    Observable<BaseResponse<RewardResponse>> giveReward(@FieldMap Map<String, Object> options);  //  视频打赏
    /**
     * The fourth use of Message.getList, parsed as RewardMineBean items; as with the others, the
     * options decide which messages the server returns.
     */
    @POST(expand + "?s=Message.getList")
    @FormUrlEncoded
    Observable<BaseResponse<List<RewardMineBean>>> getRewardMineList(@FieldMap Map<String, Object> options);  //  获取我的打赏信息
    /**
     * Declared BaseResponse<Object>: the data is parsed with no target class, so its shape is
     * whatever the converter makes of untyped JSON, and callers get nothing typed back.
     */
    @POST(expand + "?s=Message.replyMsg")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> getRewardReplyMsg(@FieldMap Map<String, Object> options);  //  回复用户打赏信息

    @POST(expand + "?s=Comment.commentList")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoComment>>> getCommentList(@FieldMap Map<String, Object> options);  //  一级评论列表
    /**
     * commentList, getSubCommentList and subCommentList are three separate Comment actions, yet
     * all three parse into the same VideoComment element type, so the result type alone does not
     * show which one produced a list.
     */
    @POST(expand + "?s=Comment.getSubCommentList")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoComment>>> getSubCommentList(@FieldMap Map<String, Object> options);   //   二级评论列表
    @POST(expand + "?s=Comment.like")
    @FormUrlEncoded
    Observable<BaseResponse<ChangeState>> zanComment(@FieldMap Map<String, Object> options);  //  评论点赞
    @POST(expand + "?s=Comment.subCommentList")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoComment>>> subCommentList(@FieldMap Map<String, Object> options);   //  回复评论列表
    @POST(expand + "?s=Comment.comment")
    @FormUrlEncoded
    Observable<BaseResponse<AddComment>> submitComment(@FieldMap Map<String, Object> options);  //  提交回复评论
    @POST(expand + "?s=Comment.delete")
    @FormUrlEncoded
    Observable<BaseResponse<ChangeState>> comment_delete(@FieldMap Map<String, Object> options);  //  删除评论


    /**
     * Collection.ownList serves four methods that differ only in element type: video, location,
     * music and topic. The URL never changes, so the options must name the collection type that
     * matches the chosen method.
     */
    @POST(expand + "?s=Collection.ownList")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> ownListVideo(@FieldMap Map<String, Object> options);   //  获取收藏的视频列表
    @POST(expand + "?s=Collection.ownList")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoLocation>>> ownListLocation(@FieldMap Map<String, Object> options);  //  获取收藏的地点列表
    @POST(expand + "?s=Collection.ownList")
    @FormUrlEncoded
    Observable<BaseResponse<List<MusicRespone>>> ownListMusic(@FieldMap Map<String, Object> options);  //  获取收藏的音乐列表
    @POST(expand + "?s=Collection.ownList")
    @FormUrlEncoded
    Observable<BaseResponse<List<TopicCollectBean>>> ownListTopic(@FieldMap Map<String, Object> options);  //  获取收藏的话题收藏

    /**
     * Collection.add appears twice: here the answer is parsed as ChangeState, and in collection
     * below as CollectionBean. Given the same options, both send the same request.
     */
    @POST(expand + "?s=Collection.add")
    @FormUrlEncoded
    Observable<BaseResponse<ChangeState>> submitcollect(@FieldMap Map<String, Object> options);  //  收藏视频
    @POST(expand + "?s=Collection.add")
    @FormUrlEncoded
    Observable<BaseResponse<CollectionBean>> collection(@FieldMap Map<String, Object> options);  //  收藏
    @POST(expand + "?s=Collection.cleanCollection")
    @FormUrlEncoded
    Observable<BaseResponse> cleanCollection(@FieldMap Map<String, Object> options);  //  清空收藏


    /**
     * 搜索
     */
    @POST(expand + "?s=Search.index")
    @FormUrlEncoded
    Observable<BaseResponse<SearchHomeResponse>> searchIndex(@FieldMap Map<String, Object> options);  //  获取搜索首页
    /**
     * Search.rankList backs three methods: hot terms, user ranking and video ranking. Each
     * declares a different list element type, so the options must select the ranking whose JSON
     * fits the method being called.
     */
    @POST(expand + "?s=Search.rankList")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotSearchHotRankListResponse>>> hotSearchRankList(@FieldMap Map<String, Object> options);  //  获取热门搜索
    @POST(expand + "?s=Search.rankList")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotSearchUserRankListResponse>>> userSearchrankList(@FieldMap Map<String, Object> options);  //  用户排行榜
    @POST(expand + "?s=Search.rankList")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> videoSearchrankList(@FieldMap Map<String, Object> options);  //  视频排行榜

    /**
     * Search.complex is used four times. Here the data is one AllSearchResponse object, while
     * searchUsers, searchFilms and searchLives expect a JSON array. Their options must therefore
     * narrow the search to one category that the server returns as a list.
     */
    @POST(expand + "?s=Search.complex")
    @FormUrlEncoded
    Observable<BaseResponse<AllSearchResponse>> complex(@FieldMap Map<String, Object> options);

    @POST(expand + "?s=Search.complex")
    @FormUrlEncoded
    Observable<BaseResponse<List<UserSearchResponse>>> searchUsers(@FieldMap Map<String, Object> options);

    @POST(expand + "?s=Search.complex")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> searchFilms(@FieldMap Map<String, Object> options);

    @POST(expand + "?s=Search.complex")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotLiveListBean>>> searchLives(@FieldMap Map<String, Object> options);

    /**
     * Returns SearchUser directly instead of inside BaseResponse, so the converter maps the entire
     * response body onto SearchUser, and any status fields must be read from that bean.
     */
    @POST(expand + "?s=Search.user")
    @FormUrlEncoded
    Observable<SearchUser> getUserSearch(@FieldMap Map<String, Object> options);  //  搜索用户

    /**
     * 红包相关
     */
    @POST(expand + "?s=RedPacket.statistic")
    @FormUrlEncoded
    Observable<RedPacketStatisticBean> getRedPacketStatistic(@FieldMap Map<String, Object> options);  //    红包总值

    /**
     * Every red-packet method returns its bean unwrapped, so success flags and data must be taken
     * from each bean's own fields rather than through BaseResponse.
     */
    @POST(expand + "?s=RedPacket.currentRecord")
    @FormUrlEncoded
    Observable<RedPacketDetailBean> getRedPacketDetail(@FieldMap Map<String, Object> options);  //    当前红包详情


    @POST(expand + "?s=RedPacket.record")
    @FormUrlEncoded
    Observable<RedPacketRecordBean> getRedPacketRecord(@FieldMap Map<String, Object> options);  //    红包记录

    /**
     * Sending a red packet is posted once per subscription; re-subscribing or retrying the same
     * Observable sends another one.
     */
    @POST(expand + "?s=RedPacket.send")
    @FormUrlEncoded
    Observable<SendRedPacketBean> sendRedPacket(@FieldMap Map<String, Object> options);  //  发送红包

    @POST(expand + "?s=RedPacket.wordList")
    @FormUrlEncoded
    Observable<CommandListBean> getMenuList(@FieldMap Map<String, Object> options);  //    获取口令列表

    @POST(expand + "?s=RedPacket.wordMenu")
    @FormUrlEncoded
    Observable<CommandMenuBean> getCommandMenu(@FieldMap Map<String, Object> options);  //    获取口令选项


    /**
     * 个人主页
     */
    @POST(expand + "?s=Personal.getHomeInfo")
    @FormUrlEncoded
    Observable<BaseResponse<AuthorInfo>> getHomeInfo(@FieldMap Map<String, Object> options);  //  个人主页信息


    /**
     * Unlike milletIndex and milletLogs, which are wrapped in BaseResponse, consumerDetails parses
     * the whole body into ConsumerDetails.
     */
    @POST(expand + "?s=Millet.consumerDetails")
    @FormUrlEncoded
    Observable<ConsumerDetails> consumerDetails(@FieldMap Map<String, Object> options);

    @POST(expand + "?s=Video.ownPublishFilm")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> userPublishFilm(@FieldMap Map<String, Object> options);  //  个人视频作品

    /**
     * The only method whose data is List<String>; saving interests hands back plain strings rather
     * than InterestindexBean items like getInterest.
     */
    @POST(expand + "?s=Interest.save")
    @FormUrlEncoded
    Observable<BaseResponse<List<String>>> getSaveInterest(@FieldMap Map<String, Object> options);  //   发布兴趣

    @POST(expand + "?s=Interest.index")
    @FormUrlEncoded
    Observable<BaseResponse<List<InterestindexBean>>> getInterest(@FieldMap Map<String, Object> options);  //   兴趣列表

    /**
     * NextRenickTimeBean is also the data type of shareResult, so the same bean class is parsed
     * from two unrelated actions.
     */
    @POST(expand + "?s=User.nextRenickTime")
    @FormUrlEncoded
    Observable<BaseResponse<NextRenickTimeBean>> nextRenickTime(@FieldMap Map<String, Object> options);  //  下次重新修改时间
    @POST(expand + "?s=Friends.getFriends")
    @FormUrlEncoded
    Observable<BaseResponse<FriendsBean>> getFriends(@FieldMap Map<String, Object> options);  //  朋友牵线

    /**
     * Friend list items reuse FansResponse, the type of fansList and messageFollowList, so one
     * list item type serves fans, follows and friends.
     */
    @POST(expand + "?s=Friends.getFriendsList")
    @FormUrlEncoded
    Observable<BaseResponse<List<FansResponse>>> getFriendsList(@FieldMap Map<String, Object> options);  //  好友列表

    /**
     * getfriendcode, friendcodeto and generate are three separate Friends actions with three
     * different result types: SloganResponse, QrCodeSloganResponse and MyCodeResponse. The action
     * string in the URL is what tells them apart.
     */
    @POST(expand + "?s=Friends.getfriendcode")//生成二维码
    @FormUrlEncoded
    Observable<BaseResponse<SloganResponse>> getfriendcode(@FieldMap Map<String, Object> options);  //  朋友牵线

    @POST(expand + "?s=Friends.friendcodeto") //查看二维码
    @FormUrlEncoded
    Observable<BaseResponse<QrCodeSloganResponse>> friendcodeto(@FieldMap Map<String, Object> options);;  //  朋友牵线

    @POST(expand + "?s=Friends.generate")//好友牵线内容
    @FormUrlEncoded
    Observable<BaseResponse<MyCodeResponse>> generate(@FieldMap Map<String, Object> options);  //  朋友牵线二维码内容

    @POST(expand + "?s=Friends.search")
    @FormUrlEncoded
    Observable<BaseResponse<List<FriendBean>>> getFriendSearch(@FieldMap Map<String, Object> options);;  //  搜好友;

    @POST(expand + "?s=Friends.newPublish")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> friendNewPublish(@FieldMap Map<String, Object> options);;  //  朋友动态

    /**
     * The three Personal list actions all yield VideoInfo lists, the most common element type in
     * this interface, so likes, user videos and films share one item model.
     */
    @POST(expand + "?s=Personal.getLikeList")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> getLikeList(@FieldMap Map<String, Object> options);  //  喜欢的视频列表
    @POST(expand + "?s=Personal.getUserVideo")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> getUserVideo(@FieldMap Map<String, Object> options);  //  查看用户视频
    @POST(expand + "?s=Personal.getFilmList")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> getFilmList(@FieldMap Map<String, Object> options);  //  查看别人观点作品

    /**
     * Switching status answers with User data, so the caller receives a user record from this call
     * itself rather than needing a separate getUserInfo.
     */
    @POST(expand + "?s=User.switchStatus")
    @FormUrlEncoded
    Observable<BaseResponse<User>> switchStatus(@FieldMap Map<String, Object> options);  //  切换马甲状态

    @POST(expand + "?s=User.saveAvatar")
    @FormUrlEncoded
    Observable<BaseResponse> saveAvatar(@FieldMap Map<String, Object> options);   //修改头像
    @POST(expand + "?s=User.saveCover")
    @FormUrlEncoded
    Observable<BaseResponse> saveCover(@FieldMap Map<String, Object> options);   //修改封面
    /**
     * saveAvatar and saveCover return only the envelope, while saveInfo returns User data; only
     * this save call hands a user record back.
     */
    @POST(expand + "?s=User.saveInfo")
    @FormUrlEncoded
    Observable<BaseResponse<User>> saveInfo(@FieldMap Map<String, Object> options);   //修改昵称，性别
    @POST(expand + "?s=User.getUserInfo")
    @FormUrlEncoded
    Observable<BaseResponse<User>> getUserInfo(@FieldMap Map<String, Object> options);   //获取用户信息

    @POST(expand + "?s=User.getUserDynamic")
    @FormUrlEncoded
    Observable<BaseResponse<UserDynamicBean>> getUserDynamic(@FieldMap Map<String, Object> options);


    /**
     * 话题
     */
    @POST(expand + "?s=topic.topicByVideoPages")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> topicByVideoPages(@FieldMap Map<String, Object> options);  //  获取视频内容列表
    /**
     * topicByVideoPages lists VideoInfo items, while topicByVideo returns a single
     * TopicByVideoBean for the same topic context. Paging fields therefore belong to the first
     * call only as far as its list result goes.
     */
    @POST(expand + "?s=topic.topicByVideo")
    @FormUrlEncoded
    Observable<BaseResponse<TopicByVideoBean>> topicByVideo(@FieldMap Map<String, Object> options);  //  获取视频内容详情
    @POST(expand + "?s=Topic.getTopic")
    @FormUrlEncoded
    Observable<BaseResponse<List<TopicBean>>> getTopic(@FieldMap Map<String, Object> options);  //  获取话题列表


    /**
     *音乐
     */

    @POST(expand + "?s=Slider.getSliderArt")
    @FormUrlEncoded
    Observable<BaseResponse<HotLiveBannerResponse>> getSlider(@FieldMap Map<String, Object> options);  //  获取banner数据

    @POST(expand + "?s=Music.sliderAd")
    @FormUrlEncoded
    Observable<BaseResponse<ChooseMusicBannerResponse>> sliderAd(@FieldMap Map<String, Object> options);  //  音乐顶部banner
    /**
     * categoryList pins api_v=v2 in the URL, so the CategoryListBean layout follows that version
     * whatever the options contain.
     */
    @POST(expand + "?s=Music.categoryList&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse<CategoryListBean>> categoryList(@FieldMap Map<String, Object> options);  //  音乐分类
    @POST(expand + "?s=Music.recommend")
    @FormUrlEncoded
    Observable<BaseResponse<RecommendMusicResponse>> recommendMusic(@FieldMap Map<String, Object> options);  //  获取推荐音乐列表
    @POST(expand + "?s=Music.useMusicList")
    @FormUrlEncoded
    Observable<BaseResponse<List<MusicRespone>>> useMusicList(@FieldMap Map<String, Object> options);  //   获取最近使用的音乐列表

    /**
     * detailByMusicId returns one MusicRespone, the same class the music list calls use for their
     * items, so a list entry and a detail result share a type.
     */
    @POST(expand + "?s=Music.detailByMusicId")
    @FormUrlEncoded
    Observable<BaseResponse<MusicRespone>> detailByMusicId(@FieldMap Map<String, Object> options);  //  获取音乐详情
    @POST(expand + "?s=Music.musicsByCategory")
    @FormUrlEncoded
    Observable<BaseResponse<List<MusicRespone>>> musicsByCategory(@FieldMap Map<String, Object> options);  //  获取同分类的音乐列表
    @POST(expand + "?s=Music.videosByMusicId")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> videosByMusicId(@FieldMap Map<String, Object> options);  //   音乐视频内容

    @POST(expand + "?s=Music.home")
    @FormUrlEncoded
    Observable<BaseResponse<List<MusicMoreResponse>>> musichome(@FieldMap Map<String, Object> options);   //  获取音乐列表更多
    /**
     * Java keeps musichome and musicHome apart only by letter case. They post to different
     * modules, Music.home and Room.musicHome, yet parse to the same List<MusicMoreResponse>.
     */
    @POST(expand + "?s=Room.musicHome")
    @FormUrlEncoded
    Observable<BaseResponse<List<MusicMoreResponse>>> musicHome(@FieldMap Map<String, Object> options);   //  获取音乐分类
    @POST(expand + "?s=Music.reportUseMusic")
    @FormUrlEncoded
    Observable<BaseResponse> reportUseMusic(@FieldMap Map<String, Object> options);   //上报使用的音乐
    @POST(expand + "?s=Music.lrcReport")
    @FormUrlEncoded
    Observable<BaseResponse> musicLrcReport(@FieldMap Map<String, Object> options);    //  音乐歌词错误发送歌词

    @POST(expand + "?s=Music.search")
    @FormUrlEncoded
    Observable<BaseResponse<List<MusicRespone>>> searchMusic(@FieldMap Map<String, Object> options); ;   //搜索音乐


    /**
     * 后台配置
     */

    @POST(expand + "?s=Feedback.viewBack")
    @FormUrlEncoded
    Observable<BaseResponse> viewBack(@FieldMap Map<String, Object> options);  //  客户端反馈意见
    @POST(expand + "?s=Feedback.complaint")
    @FormUrlEncoded
    Observable<BaseResponse> report(@FieldMap Map<String, Object> options); //  举报
    /**
     * reportList supplies the ReportList choices and report submits through Feedback.complaint;
     * report itself answers only with the envelope.
     */
    @POST(expand + "?s=Feedback.reportList")
    @FormUrlEncoded
    Observable<BaseResponse<List<ReportList>>> reportList(@FieldMap Map<String, Object> options);  //  获取举报列表

    @POST(expand + "?s=Share.getParams")
    @FormUrlEncoded
    Observable<BaseResponse<ShareResponse>> getShareParams(@FieldMap Map<String, Object> options); //  分享

    /**
     * Share.shareResult is declared twice. This one parses the data as NextRenickTimeBean, while
     * shareResult2 uses the raw envelope; for the same options the request sent is identical.
     */
    @POST(expand + "?s=Share.shareResult")
    @FormUrlEncoded
    Observable<BaseResponse<NextRenickTimeBean>> shareResult(@FieldMap Map<String, Object> options); //  分享结果
    @POST(expand + "?s=Share.shareResult")
    @FormUrlEncoded
    Observable<BaseResponse> shareResult2(@FieldMap Map<String, Object> options);   //    分享结果
    /**
     * Parses into ResourceListResponse from the com.faceunity.entity package rather than this
     * app's response package, so changes to that class change what this call can read.
     */
    @POST(expand + "?s=Resources.getList")
    @FormUrlEncoded
    Observable<BaseResponse<List<ResourceListResponse>>> resourcesgetList(@FieldMap Map<String, Object> options); //  获取资源列表最新版本
    @FormUrlEncoded
    @POST(expand + "?s=Common.getQcludSign")
    Observable<BaseResponse<QcludSign>> getQcludSign(@FieldMap Map<String, Object> options);  //  获取云签名

    /**
     * 直播
     */
    @POST(expand + "?s=Room.kicking")
    @FormUrlEncoded
    Observable<BaseResponse<LiveSetBean>> kicking(@FieldMap Map<String, Object> options);  //  踢人

    /**
     * kicking, shutUp and manageSwitch all return LiveSetBean, the same type as the room follow
     * toggle, so one result shape serves every room moderation action.
     */
    @POST(expand + "?s=Room.shutSpeak")
    @FormUrlEncoded
    Observable<BaseResponse<LiveSetBean>> shutUp(@FieldMap Map<String, Object> options);  //  禁言


    /**
     * verifyRoom and enterRoom are separate Room actions. Nothing in this interface makes one run
     * before the other, so any required order rests with the caller.
     */
    @POST(expand + "?s=Room.verifyRoom")
    @FormUrlEncoded
    Observable<BaseResponse<VerifyRoomBean>> getVerifyRoom(@FieldMap Map<String, Object> options);  //  进房间检测

    @POST(expand + "?s=Room.manageSwitch")
    @FormUrlEncoded
    Observable<BaseResponse<LiveSetBean>> manageSwitch(@FieldMap Map<String, Object> options);  //  开启 关闭管理权限

    @POST(expand + "?s=Room.liveChannel")
    @FormUrlEncoded
    Observable<BaseResponse<List<LiveChannelBean>>> liveChannel(@FieldMap Map<String, Object> options);  //  获取直播频道信息
    /**
     * Room.hotLiveList returns a BaseResponse-wrapped list, while Room.getHotLiveList in the next
     * method returns HotLiveListInfo unwrapped. Both pin api_v=v2, and switching between them
     * changes the whole parsing shape, not just the element type.
     */
    @POST(expand + "?s=Room.hotLiveList&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotLiveListBean>>> getHotLiveList(@FieldMap Map<String, Object> options);  //   热门直播列表

    @POST(expand + "?s=Room.getHotLiveList&api_v=v2")
    @FormUrlEncoded
    Observable<HotLiveListInfo> getNewHotLiveList(@FieldMap Map<String, Object> options);  //   热门直播列表

    /**
     * Nearby, followed, film, PK-friend, general and searched live lists all use HotLiveListBean
     * items, so one list item model fits each.
     */
    @POST(expand + "?s=Room.newLiveList&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotLiveListBean>>> getNearLiveList(@FieldMap Map<String, Object> options);  //  附近直播列表

    @POST(expand + "?s=Room.followLiveList")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotLiveListBean>>> getFollowLiveList(@FieldMap Map<String, Object> options); //  关注的直播列表

    @POST(expand + "?s=Room.filmLiveList")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotLiveListBean>>> filmLiveList(@FieldMap Map<String, Object> options); //  影视直播列表

    /**
     * Rooms suitable for PK come as LiveHotPkBean, not HotLiveListBean like the other room lists.
     */
    @POST(expand + "?s=Room.pkLiveList")
    @FormUrlEncoded
    Observable<BaseResponse<List<LiveHotPkBean>>> getPkList(@FieldMap Map<String, Object> options);  //  适合PK房间

    @POST(expand + "?s=Pk.friendsList")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotLiveListBean>>> getPKFriendsList(@FieldMap Map<String, Object> options);  //  PK好友列表

    @POST(expand + "?s=Room.liveList&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse<List<HotLiveListBean>>> liveList(@FieldMap Map<String, Object> options);  //  直播列表


    @POST(expand + "?s=Room.liveIncome")
    @FormUrlEncoded
    Observable<BaseResponse<LiveIncomeBean>> getLiveIncome(@FieldMap Map<String, Object> options);  //  直播间收益

    /**
     * liveIncome and clientLiveIncome are separate actions with separate types, LiveIncomeBean and
     * ClientLiveIncomeBean, even though both are described as room income.
     */
    @POST(expand + "?s=Room.clientLiveIncome")
    @FormUrlEncoded
    Observable<BaseResponse<ClientLiveIncomeBean>> clientLiveIncome(@FieldMap Map<String, Object> options);  //  直播间收益

    /**
     * Closing the room answers with a list of CloseRoomBean rather than a single object.
     */
    @POST(expand + "?s=Room.closeRoom")
    @FormUrlEncoded
    Observable<BaseResponse<List<CloseRoomBean>>> getCloseRoom(@FieldMap Map<String, Object> options); //  关闭直播间




    @POST(expand + "?s=Room.manageList")
    @FormUrlEncoded
    Observable<BaseResponse<List<ManageListBean>>> manageList(@FieldMap Map<String, Object> options); //  管理员列表

    @POST(expand + "?s=Room.onlineAudience")
    @FormUrlEncoded
    Observable<BaseResponse<List<OnlineAudienceBean>>> onlineAudience(@FieldMap Map<String, Object> options); //  在线观众

    @POST(expand + "?s=Anchor.anchorStar")
    @FormUrlEncoded
    Observable<BaseResponse<ChangeState>> anchorStar(@FieldMap Map<String, Object> options);

    /**
     * impression returns AnchorImpressionBean unwrapped while saveImpression returns only the
     * envelope; both pin api_v=v2 in the URL.
     */
    @POST(expand + "?s=Room.impression&api_v=v2")
    @FormUrlEncoded
    Observable<AnchorImpressionBean> impression(@FieldMap Map<String, Object> options); //  主播印象

    @POST(expand + "?s=Room.saveImpression&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse> saveImpression(@FieldMap Map<String, Object> options); //  保存主播印象

    /**
     * Charm and heroes rankings share HeroesRankBean, so a ranking view can show either by
     * changing only the action it calls.
     */
    @POST(expand + "?s=Millet.getCharmRank")
    @FormUrlEncoded
    Observable<BaseResponse<HeroesRankBean>> getCharmRank(@FieldMap Map<String, Object> options); //  魅力榜

    @POST(expand + "?s=Millet.getHeroesRank")
    @FormUrlEncoded
    Observable<BaseResponse<HeroesRankBean>> getHeroesRank(@FieldMap Map<String, Object> options); //  英雄榜
    /**
     * 用户设置
     */

    @POST(expand + "?s=Blacklist.delete")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> getDeleteBlacklist(@FieldMap Map<String, Object> options); //  解除黑名单
    @POST(expand + "?s=Blacklist.add")
    @FormUrlEncoded
    Observable<BaseResponse<BaseResponse>> addBlacklist(@FieldMap Map<String, Object> options); //  设置黑名单
    @POST(expand + "?s=Blacklist.index")
    @FormUrlEncoded
    Observable<BaseResponse<List<BlacklistBean>>> getBlacklist(@FieldMap Map<String, Object> options);   //  拉黑列表
    /**
     * The version check returns AppUpdateBean with no BaseResponse wrapper. The 2 at the end of
     * the method name never reaches the request, which goes to Packages.getLastPackage.
     */
    @POST(expand + "?s=Packages.getLastPackage")
    @FormUrlEncoded
    Observable<AppUpdateBean> getLastPackage2(@FieldMap Map<String, Object> options);  //  版本检测

    @POST(expand + "?s=Friends.recommend")
    @FormUrlEncoded
    Observable<BaseResponse<List<ContactFindFriendResponse>>> recommendFriends(@FieldMap Map<String, Object> options);  //  推荐好友
    /**
     * recommendFriends and bookslist both yield ContactFindFriendResponse items, while unrecommend
     * and addbooks return only the envelope.
     */
    @POST(expand + "?s=Friends.bookslist")
    @FormUrlEncoded
    Observable<BaseResponse<List<ContactFindFriendResponse>>> bookslist(@FieldMap Map<String, Object> options);  //  通讯录匹配的好友
    @POST(expand + "?s=Friends.unrecommend")
    @FormUrlEncoded
    Observable<BaseResponse> unrecommend(@FieldMap Map<String, Object> options);  // 好友不再推荐
    @POST(expand + "?s=Friends.addbooks")
    @FormUrlEncoded
    Observable<BaseResponse> addbooks(@FieldMap Map<String, Object> options);  // 添加到通讯录


    @POST(expand + "?s=Millet.index")
    @FormUrlEncoded
    Observable<BaseResponse<BeanIncomeResponse>> milletIndex(@FieldMap Map<String, Object> options);  //  米币收益
    @POST(expand + "?s=Millet.logs")
    @FormUrlEncoded
    Observable<BaseResponse<List<BeanCommentResponse>>> milletLogs(@FieldMap Map<String, Object> options);  //  米币日志

    /**
     * A withdrawal is posted once per subscription; re-subscribing or retrying the same Observable
     * submits another cash request.
     */
    @POST(expand + "?s=Millet.cash")
    @FormUrlEncoded
    Observable<BaseResponse<CashAccountResponse>> cash(@FieldMap Map<String, Object> options);  //  提现


    @POST(expand + "?s=Millet.delAccount")
    @FormUrlEncoded
    Observable<BaseResponse> delAccount(@FieldMap Map<String, Object> options);  //  删除提现账户
    @POST(expand + "?s=Millet.getCashLogs")
    @FormUrlEncoded
    Observable<BaseResponse<List<CashRecodResponse>>> getCashLogs(@FieldMap Map<String, Object> options);  //  提现日志
    /**
     * getBindAccount and bindAccount are wrapped in BaseResponse, whereas the api_v=v2 account
     * methods near the end return unwrapped beans, so the two sets of account calls are parsed
     * differently.
     */
    @POST(expand + "?s=Millet.getBindAccount")
    @FormUrlEncoded
    Observable<BaseResponse<WitchdrawCashResponse>> getBindAccount(@FieldMap Map<String, Object> options);  //  提现账号列表

    @POST(expand + "?s=Millet.bindAccount")
    @FormUrlEncoded
    Observable<BaseResponse<CashResponse>> bindAccount(@FieldMap Map<String, Object> options);  //  添加提现更账号列表
    /**
     * ThirdOrder.unifiedorder is declared twice, parsed as WxPayResponse here and as
     * AliPayResponse below. The request is identical, so the options must select the payment
     * channel whose response matches the method called, or the converter fills the wrong type.
     */
    @POST(expand + "?s=ThirdOrder.unifiedorder")
    @FormUrlEncoded
    Observable<BaseResponse<WxPayResponse>> unifiedorderWx(@FieldMap Map<String, Object> options);  //  支付米币
    @POST(expand + "?s=ThirdOrder.unifiedorder")
    @FormUrlEncoded
    Observable<BaseResponse<AliPayResponse>> unifiedorderAli(@FieldMap Map<String, Object> options);  //  根据订单号发起充值


    @POST(expand + "?s=Recharge.index")
    @FormUrlEncoded
    Observable<BaseResponse<MyBeanResponse>> rechargeIndex(@FieldMap Map<String, Object> options);  //  获取充值列表

    /**
     * rechargeCreate returns PaymentOrderNoResponse, while the unifiedorder methods take all their
     * input from the caller's options. An order number from here reaches them only if the caller
     * copies it into that map.
     */
    @POST(expand + "?s=Recharge.create")
    @FormUrlEncoded
    Observable<BaseResponse<PaymentOrderNoResponse>> rechargeCreate(@FieldMap Map<String, Object> options);  // 根据米币 iD 生成充值订单


    @POST(expand + "?s=Video.preOpenReward")
    @FormUrlEncoded
    Observable<BaseResponse<List<TreasuerGift>>> preOpenReward(@FieldMap Map<String, Object> options); //  发送宝箱


    /**
     * preOpenReward and openReward both answer with TreasuerGift lists. They are separate Video
     * actions, and nothing in this interface orders them.
     */
    @POST(expand + "?s=Video.openReward")
    @FormUrlEncoded
    Observable<BaseResponse<List<TreasuerGift>>> openReward(@FieldMap Map<String, Object> options);  //  打开宝箱

    @POST(expand + "?s=Recharge.getOrders")
    @FormUrlEncoded
    Observable<BaseResponse<List<RechargeResponse>>> getOrders(@FieldMap Map<String, Object> options);  //  充值纪录


    @POST(expand + "?s=Invite.generate")
    @FormUrlEncoded
    Observable<BaseResponse<InviteFriendResponse>> inviteGenerate(@FieldMap Map<String, Object> options);  //  邀请好友


    @POST(expand + "?s=Invite.getList")
    @FormUrlEncoded
    Observable<BaseResponse<List<InviteFriendListResponse>>> getList(@FieldMap Map<String, Object> options);  //  邀请好友列表
    @POST(expand +"/api/public?s=Room.makeRoom")
    @FormUrlEncoded
    Observable<BaseResponse<CreateRoomBean>> createRoom(@FieldMap Map<String, Object> options);//创建直播间

    @POST(expand + "?s=Room.enterRoom")
    @FormUrlEncoded
    Observable<BaseResponse<EnterRoomBean>> getEnterRoom(@FieldMap Map<String, Object> options);  //  进入房间

    /**
     * Backpack gifts and room gifts from getLiveGift share LiveGiftBean, so both lists use one
     * item type.
     */
    @POST(expand + "?s=Props.getUserPackage")
    @FormUrlEncoded
    Observable<BaseResponse<List<LiveGiftBean>>> getUserPackage(@FieldMap Map<String, Object> options); //  获取背包礼物

    @POST(expand + "?s=Props.getUserProps")
    @FormUrlEncoded
    Observable<BaseResponse<List<MyHonorableCarResponse>>> getUserProps(@FieldMap Map<String, Object> options);  //  我的豪华坐骑

    /**
     * getUserProps lists owned items as MyHonorableCarResponse and getPropsList the available ones
     * as HonorableCarBean. payProps buys with only the envelope in reply, and useProps below
     * returns MyHonorableResponse.
     */
    @POST(expand + "?s=Props.getPropsList")
    @FormUrlEncoded
    Observable<BaseResponse<HonorableCarBean>> getPropsList(@FieldMap Map<String, Object> options);  //  豪华坐骑

    @POST(expand + "?s=Props.payProps")
    @FormUrlEncoded
    Observable<BaseResponse> payProps(@FieldMap Map<String, Object> options);  //  购买道具

    @POST(expand + "?s=Gift.getLiveGift&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse<List<LiveGiftBean>>> getLiveGift(@FieldMap Map<String, Object> options);  //  直播间礼物
    /**
     * Pins api_v=v2 and parses into LiveUserPopBeanV2, so the V2 bean must match that version of
     * the action.
     */
    @POST(expand + "?s=Room.liveUserPop&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse<LiveUserPopBeanV2>> liveUserPop(@FieldMap Map<String, Object> options);  //直播间弹窗


    /**
     * The application list and the accepted list share ApplyConnectVoice, returned unwrapped, so
     * both response bodies must match that bean's whole shape.
     */
    @POST(expand + "?s=Room.getLinkMicList")
    @FormUrlEncoded
    Observable<ApplyConnectVoice> getLinkMicList(@FieldMap Map<String, Object> options);  //  申请连麦列表
    @POST(expand + "?s=Room.getLinkReplyList")
    @FormUrlEncoded
    Observable<ApplyConnectVoice> getLinkReplyList(@FieldMap Map<String, Object> options);  //  连麦成功列表
    @POST(expand + "?s=Room.livepaa")
    @FormUrlEncoded
    Observable<BaseResponse> livepaa(@FieldMap Map<String, Object> options);  //拒绝连麦
    /**
     * Returns ActivityConnectVoice unwrapped, like the two link lists above, so status fields come
     * from the bean itself.
     */
    @POST(expand + "?s=Room.getLiveActiveUser")
    @FormUrlEncoded
    Observable<ActivityConnectVoice> getLiveActiveUser(@FieldMap Map<String, Object> options);  //  活跃用户





    @POST(expand + "?s=Room.getNavTree")
    @FormUrlEncoded
    Observable<BaseResponse<List<NavTreeResponse>>> getNavTree(@FieldMap Map<String, Object> options);  //  获取直播分类

    @POST(expand + "?s=Common.getRegionTree")
    @FormUrlEncoded
    Observable<BaseResponse<List<CityChooseResponse>>> getRegionTree(@FieldMap Map<String, Object> options);  //  获取三级区域接口

    @POST(expand + "?s=Room.joinAgainAck")
    @FormUrlEncoded
    Observable<BaseResponse<JoinAgainAck>> getJoinAgainAck(@FieldMap Map<String, Object> options);  //  获取当前用户类型


    @POST(expand + "?s=Room.ackLive")
    @FormUrlEncoded
    Observable<BaseResponse<AckLive>> getAckLive(@FieldMap Map<String, Object> options);  //  主页是否有直播


    @POST(expand + "?s=Common.getPhoneCodes")
    @FormUrlEncoded
    Observable<BaseResponse<List<CountryListResponse>>> getPhoneCodes(@FieldMap Map<String, Object> options);  //  获取国家列表

    /**
     * The network log upload returns BaseResponse<Object>, so nothing typed comes back and the
     * result matters only as success or failure.
     */
    @POST(expand + "?s=Common.networkStatusLog")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> networkStatusLog(@FieldMap Map<String, Object> options);  //  发送客户端日志


    /**
     * Saving a photo returns UserAlbumBean items, the same type as getUserAlbumList, while delete
     * returns untyped Object data.
     */
    @POST(expand + "?s=UserAlbum.save")
    @FormUrlEncoded
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumSave(@FieldMap Map<String, Object> options);  //  上传照片
    @POST(expand + "?s=UserAlbum.getList")
    @FormUrlEncoded
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumList(@FieldMap Map<String, Object> options);  //  获取自己相册
    @POST(expand + "?s=UserAlbum.delete")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> getUserAlbumDelete(@FieldMap Map<String, Object> options);  //  删除照片



    @POST(expand + "?s=Article.getArticleList")
    @FormUrlEncoded
    Observable<BaseResponse<List<LiveNewLeadResponse>>> getArticleList(@FieldMap Map<String, Object> options);  //  获取直播公告

    /**
     * getGiftResources returns GiftResourcesBean unwrapped, while the gift upgrade call at the end
     * of the interface uses a BaseResponse<OnlineUpgrade> envelope.
     */
    @POST(expand + "?s=Gift.getGiftResources")
    @FormUrlEncoded
    Observable<GiftResourcesBean> getGiftResources(@FieldMap Map<String, Object> options);  //  获取礼物包


    /**
     * Pins api_v=v2 and returns untyped Object data, so the submission result is read from the
     * envelope alone.
     */
    @POST(expand + "?s=User.verification&api_v=v2")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> getverification(@FieldMap Map<String, Object> options);   //提交验证

    /**
     * Returns LiveAppendInfo unwrapped, so the converter maps the whole body onto that bean.
     */
    @POST(expand + "?s=Room.getLiveAppendInfo")
    @FormUrlEncoded
    Observable<LiveAppendInfo> getLiveAppendInfo(@FieldMap Map<String, Object> options);  //  获取主播等级和魅力值


    /**
     * 勋章
     */
    @FormUrlEncoded
    @POST(expand + "?s=Room.guardList")
    Observable<BaseResponse<List<GuardListBean>>> guardList(@FieldMap Map<String, Object> options);
    @POST(expand + "?s=Props.useProps")
    @FormUrlEncoded
    Observable<BaseResponse<MyHonorableResponse>> useProps(@FieldMap Map<String,Object> options);//  勋章使用

    /**
     * Each subscription sends the gift again, so retry operators on this Observable resend it;
     * giftInfo below only reads GiftVideoBean data.
     */
    @POST(expand + "?s=Video.sendGift")
    @FormUrlEncoded
    Observable<BaseResponse<SendResultBean>> sendGift(@FieldMap Map<String, Object> options); //送礼物

    @FormUrlEncoded
    @POST(expand + "?s=Video.giftInfo")
    Observable<BaseResponse<GiftVideoBean>> giftInfo(@FieldMap Map<String,Object> options);  //视频底部礼物信息

    /**
     * These counter and behaviour reports post once per subscription, so re-subscribing or
     * retrying counts the event more than once.
     */
    @POST(expand + "?s=Video.download")
    @FormUrlEncoded
    Observable<BaseResponse> downFilm(@FieldMap Map<String, Object> options);  //作品下载加1
    @POST(expand + "?s=Video.playFilm")
    @FormUrlEncoded
    Observable<BaseResponse> playFilm(@FieldMap Map<String, Object> options); //作品播放加1
    @POST(expand + "?s=Behavior.watch")
    @FormUrlEncoded
    Observable<BaseResponse> watch(@FieldMap Map<String, Object> options); //观看行为上报
    @POST(expand + "?s=Video.locationDetail")
    @FormUrlEncoded
    Observable<BaseResponse<VideoLocation>> locationDetail(@FieldMap Map<String,Object> options);//地点详情
    /**
     * locationDetail returns one VideoLocation, the same type ownListLocation lists, and
     * videosByLocation returns VideoInfo items for that place.
     */
    @POST(expand + "?s=Video.videosByLocation")
    @FormUrlEncoded
    Observable<BaseResponse<List<VideoInfo>>> videosByLocation(@FieldMap Map<String,Object> options);  //  地点视频列表
    @POST(expand + "?s=Vip.index")//   会员首页
    @FormUrlEncoded
    Observable<BaseResponse<VipCenterResponse>> vipCenter(@FieldMap Map<String, Object> options);
    /**
     * buyVip posts a purchase on every subscription and answers with BuyVipResponse; vipCenter
     * above only reads VipCenterResponse.
     */
    @POST(expand + "?s=Vip.buy")//   购买会员
    @FormUrlEncoded
    Observable<BaseResponse<BuyVipResponse>> buyVip(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST(expand + "?s=FilmTrailer.getNotice")
    Observable<BaseResponse<RecentlyNoticeResponse>> getNotice(@FieldMap Map<String,Object> options);


    /**
     * getNotice returns a single RecentlyNoticeResponse, and getTimeLine a list of
     * RecentlyNoticeDetailResponse for whatever period the options describe.
     */
    @FormUrlEncoded  //最近更新的预告片
    @POST(expand + "?s=FilmTrailer.getTimeLine") //获取指定时间段的线
    Observable<BaseResponse<List<RecentlyNoticeDetailResponse>>> getTimeLine(@FieldMap Map<String,Object> options);

    @FormUrlEncoded
    @POST(expand + "?s=Film.channelLists")
    Observable<BaseResponse<List<VideoInfo>>> channelLists(@FieldMap Map<String,Object> options);  //频道目录列表
    @POST(expand + "?s=Vip.order")// 订单记录
    @FormUrlEncoded
    Observable<BaseResponse<List<BuyRecordResponse>>> buyRecord(@FieldMap Map<String, Object> options);
    @POST(expand + "?s=Film.buyFilm")//购买电影
    @FormUrlEncoded
    Observable<BaseResponse> buyFilm(@FieldMap Map<String, Object> options);
    /**
     * buyFilm, publishFilm and delownFile all return only the envelope, so none of them hands back
     * the affected video; callers re-query to see the change.
     */
    @POST(expand + "?s=Video.publish")//发布电影
    @FormUrlEncoded
    Observable<BaseResponse> publishFilm(@FieldMap Map<String, Object> options);
    @POST(expand + "?s=Video.delOwnFilm")//删除电影
    @FormUrlEncoded
    Observable<BaseResponse> delownFile(@FieldMap Map<String, Object> options);
    /**
     * Returns one VideoInfo, the same class used for list items across this interface, so detail
     * and list entries share a model.
     */
    @POST(expand + "?s=Video.detail")
    @FormUrlEncoded//视频详情
    Observable<BaseResponse<VideoInfo>> getVideoDetailActivity(@FieldMap Map<String, Object> options);

    /**
     * Returns FollowDynamicsInfo unwrapped, unlike the other Follow actions, so its status fields
     * come from that bean.
     */
    @POST(expand + "?s=Follow.dynamics")
    @FormUrlEncoded
    Observable<FollowDynamicsInfo> getFollowDynamics(@FieldMap Map<String, Object> options);


    /**
     * The Millet methods pinned to api_v=v2 (addAccount, getAccountList, getFlowAccount,
     * getFlowLogs) return unwrapped beans rather than BaseResponse.
     */
    @POST(expand+"?s=Millet.addAccount&api_v=v2")
    @FormUrlEncoded
    Observable<AddAccountBean> addAccount(@FieldMap Map<String, Object> options);

    @POST(expand+"?s=Millet.getAccountList&api_v=v2")
    @FormUrlEncoded
    Observable<AccountListBean> getAccountList(@FieldMap Map<String, Object> options);

    @POST(expand+"?s=Millet.getFlowAccount&api_v=v2")
    @FormUrlEncoded
    Observable<FlowAccountBean> getFlowAccount(@FieldMap Map<String, Object> options);

    @POST(expand+"?s=Millet.getFlowLogs&api_v=v2")
    @FormUrlEncoded
    Observable<MilletFlowLogInfo> getFlowLogs(@FieldMap Map<String, Object> options);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Builds the same streaming GET as downloadFile(String); each returned Call still runs only
     * once.
     */
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String fileUrl);


    /**
     * Returns PkParams inside BaseResponse; the options decide which PK setup the server answers
     * for.
     */
    @POST(expand + "?s=Pk.defaultPkOption")
    @FormUrlEncoded
    Observable<BaseResponse<PkParams>> defaultPkOption(@FieldMap Map<String, Object> options);

    @POST(expand + "?s=Activity.entry")
    @FormUrlEncoded
    Observable<BaseResponse> entry520pk(@FieldMap Map<String, Object> options);  //  活动报名


    /**
     * Overloads downloadFile: Retrofit tells interface methods apart by their full signature, so
     * this POST and the streaming GET coexist under one name. This one posts to Gift.onlineUpgrade
     * and returns an Observable, not a Call.
     */
    @POST(expand + "?s=Gift.onlineUpgrade")
    @FormUrlEncoded
    Observable<BaseResponse<OnlineUpgrade>> downloadFile(@FieldMap Map<String, Object> options);  //  礼物资源在线升级
}
