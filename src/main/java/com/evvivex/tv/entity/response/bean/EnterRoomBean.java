/*
 * Carries the room-entry reply as nested beans and moves it across a Parcel with Gson.
 * writeToParcel turns the whole object into one JSON string, and CREATOR parses that string back
 * into a fresh instance, so the two must stay a matched pair. Several nested types come from other
 * classes: CreateRoomBean's anchor and activity types and the socket-package types ChatMsg,
 * ActiveInfo, TargetInfo and UpdatePkEnergy.DataBean. Apart from the Parcel pair, every member is
 * a plain getter or setter.
 */
package com.evvivex.tv.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvivex.tv.entity.response.socket.ActiveInfo;
import com.evvivex.tv.entity.response.socket.ChatMsg;
import com.evvivex.tv.entity.response.socket.TargetInfo;
import com.evvivex.tv.entity.response.socket.UpdatePkEnergy;
import com.google.gson.Gson;

import java.util.List;

/**
 * The reply to entering a room: the room, its anchor, the running activity and guard, the viewer's
 * balance, the film of a movie room and the latest chat messages. Anchor and activity have the
 * shape of CreateRoomBean's. It travels in a Bundle as its JSON text, the form it arrived in, so
 * the nested beans need no Parcel code of their own.
 */
public class EnterRoomBean implements Parcelable {
    /**
     * Each part is null when the reply lacked it; nothing here fills in defaults, so readers check
     * before use.
     */
    private RoomBean room;
    private CreateRoomBean.AnchorBean anchor;
    private CreateRoomBean.ActivityBean activity;
    private UserBean user;
    private FilmBean film;
    /**
     * Uses the same ChatMsg type as the socket package, so the history given on entry and live
     * chat messages share one shape.
     */
    private List<ChatMsg> message;

    /**
     * Gson uses this no-argument constructor in createFromParcel before it sets fields from the
     * JSON, so fields missing from the text stay null or 0.
     */
    public EnterRoomBean() {
    }

    /**
     * Rebuilds the bean by reading exactly one string and parsing it with a fresh Gson. It must
     * read just what writeToParcel wrote, one string in the same order, or later values in the
     * Parcel would be misread.
     */
    public static final Creator<EnterRoomBean> CREATOR = new Creator<EnterRoomBean>() {
        @Override
        public EnterRoomBean createFromParcel(Parcel in) {
            // The result is a new object graph, not the sender's instance; a null string gives
            // null rather than a bean.
            return new Gson().fromJson(in.readString(), EnterRoomBean.class);
        }

        @Override
        public EnterRoomBean[] newArray(int size) {
            // Every slot starts null.
            return new EnterRoomBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents; the Parcel holds only a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialises every non-static, non-transient field through Gson, nested beans included, so
        // a new field travels without changes here; CREATOR is static and so is left out.
        dest.writeString(new Gson().toJson(this));
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public CreateRoomBean.AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(CreateRoomBean.AnchorBean anchor) {
        this.anchor = anchor;
    }

    public CreateRoomBean.ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(CreateRoomBean.ActivityBean activity) {
        this.activity = activity;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public FilmBean getFilm() {
        return film;
    }

    public void setFilm(FilmBean film) {
        this.film = film;
    }

    public List<ChatMsg> getMessage() {
        return message;
    }

    public void setMessage(List<ChatMsg> message) {
        this.message = message;
    }

    /**
     * type is the room type as text ("0" ordinary); is_pk is 1 while a PK runs, with pk_time its
     * seconds left and pk_data, pk_energy its sides and score.
     */
    public static class RoomBean {
        private String room_id;
        private String type;
        private String title;
        private String pull;
        private String barrage;
        private String audience;
        private String chat_server;
        /**
         * The chat port is text like the host, so it needs a parse before it can be used as a
         * number.
         */
        private String chat_server_port;
        private String service_platform;
        /**
         * An int, so a reply without is_pk leaves 0, which reads as no PK running.
         */
        private int is_pk;
        /**
         * Kept as text: "90" must be parsed to 90 before it can be counted down.
         */
        private String pk_time;
        private PkDataBean pk_data;
        /**
         * Reuses the payload type of the UpdatePkEnergy socket class, so the score given on entry
         * and later score updates have one shape.
         */
        private UpdatePkEnergy.DataBean pk_energy;
        /**
         * One LinkMicData per entry, each pairing link_mic_id with user_pull; null when absent.
         */
        private List<LinkMicData> link_mic_data;
        /**
         * Its type is declared on EnterRoomBean itself, not inside RoomBean, though this field is
         * its only use in this file.
         */
        private Smoke_Data smoke_data;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public String getBarrage() {
            return barrage;
        }

        public void setBarrage(String barrage) {
            this.barrage = barrage;
        }

        public String getAudience() {
            return audience;
        }

        public void setAudience(String audience) {
            this.audience = audience;
        }

        public String getChat_server() {
            return chat_server;
        }

        public void setChat_server(String chat_server) {
            this.chat_server = chat_server;
        }

        public String getChat_server_port() {
            return chat_server_port;
        }

        public void setChat_server_port(String chat_server_port) {
            this.chat_server_port = chat_server_port;
        }

        public String getService_platform() {
            return service_platform;
        }

        public void setService_platform(String service_platform) {
            this.service_platform = service_platform;
        }

        public int getIs_pk() {
            return is_pk;
        }

        public void setIs_pk(int is_pk) {
            this.is_pk = is_pk;
        }

        public String getPk_time() {
            return pk_time;
        }

        public void setPk_time(String pk_time) {
            this.pk_time = pk_time;
        }

        public PkDataBean getPk_data() {
            return pk_data;
        }

        public void setPk_data(PkDataBean pk_data) {
            this.pk_data = pk_data;
        }

        public UpdatePkEnergy.DataBean getPk_energy() {
            return pk_energy;
        }

        public void setPk_energy(UpdatePkEnergy.DataBean pk_energy) {
            this.pk_energy = pk_energy;
        }

        public List<LinkMicData> getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(List<LinkMicData> link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public Smoke_Data getSmoke_data() {
            return smoke_data;
        }

        public void setSmoke_data(Smoke_Data smoke_data) {
            this.smoke_data = smoke_data;
        }

        /**
         * One PK's pk_id and pk_type with its two sides, which are typed by the socket-package
         * classes ActiveInfo and TargetInfo.
         */
        public static class PkDataBean {
            private String pk_id;
            private String pk_type;
            private ActiveInfo active_info;
            private TargetInfo target_info;

            public String getPk_id() {
                return pk_id;
            }

            public void setPk_id(String pk_id) {
                this.pk_id = pk_id;
            }

            public String getPk_type() {
                return pk_type;
            }

            public void setPk_type(String pk_type) {
                this.pk_type = pk_type;
            }

            public ActiveInfo getActive_info() {
                return active_info;
            }

            public void setActive_info(ActiveInfo active_info) {
                this.active_info = active_info;
            }

            public TargetInfo getTarget_info() {
                return target_info;
            }

            public void setTarget_info(TargetInfo target_info) {
                this.target_info = target_info;
            }
        }

        public static class LinkMicData {
            private String link_mic_id;
            private String user_pull;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }
        }
    }

    /**
     * The fog a PK rival laid on this room: who laid it and for how many seconds.
     */
    public static class Smoke_Data {
        private String user_id;
        private String time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Distinct from VipCenterResponse.UserBean and LiveUserPopBean.UserBean; it holds only
     * act_balance, kept as text, so sums need a parse first.
     */
    public static class UserBean {
        private String act_balance;

        public String getAct_balance() {
            return act_balance;
        }

        public void setAct_balance(String act_balance) {
            this.act_balance = act_balance;
        }
    }

    /**
     * The film of a movie room; start_time_stamp is when it started, in seconds.
     */
    public static class FilmBean {
        private String title;
        private String notice;
        /**
         * Kept as text, so elapsed time needs a parse first: with "1000" here and a current time
         * of 1090 in the same seconds, the film has run 90 seconds.
         */
        private String start_time_stamp;
        /**
         * List of AdBean entries, each an ad_video and an ad_link; null when absent and possibly
         * empty.
         */
        private List<AdBean> ad;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getStart_time_stamp() {
            return start_time_stamp;
        }

        public void setStart_time_stamp(String start_time_stamp) {
            this.start_time_stamp = start_time_stamp;
        }

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }

        public static class AdBean {
            private String ad_video;
            private String ad_link;

            public String getAd_video() {
                return ad_video;
            }

            public void setAd_video(String ad_video) {
                this.ad_video = ad_video;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }
        }
    }
}
