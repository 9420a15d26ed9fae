/*
 * Stand-in for the app's backend: start-up settings, accounts (register, SMS codes, password and
 * code login, third-party login by openid, tokens), profile edits and the catalogue look-ups.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.now;

final class AccountActions {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> PROFILE_KEYS = Arrays.asList("nickname", "sign", "gender", "birthday", "age",
            "province_id", "city_id", "district_id", "province_name", "city_name", "district_name");
    private static final List<String> SWITCH_KEYS = Arrays.asList("msg_push", "like_push", "comment_push", "at_push",
            "follow_push", "follow_new_push", "follow_live_push", "recommend_push", "autoplay_switch", "download_switch",
            "rank_stealth");
    /** Seconds between two SMS codes to one phone for one scene. */
    static final int SMS_INTERVAL = 60;
    /** Days between two nickname changes. */
    static final int RENICK_DAYS = 30;

    private AccountActions() {
    }

    /** The logo recorded live clips are stamped with (appInit's water_marker): a plain placeholder, kept with the uploads. */
    static String waterMarker(Backend.Req r) {
        return StandInServer.keptFile(r, "water_marker.png", "水印生成失败", file -> {
            try (java.io.InputStream in = AccountActions.class.getResourceAsStream("water_marker.png")) {
                java.nio.file.Files.copy(in, file.toPath());
            }
        });
    }

    static void register(Backend b) {
        b.on("Common.appInit", r -> {
            // sign = SHA1(salt + meid + time + v + channel), as SplashActivity makes it
            String expected = Backend.sha1(Backend.INIT_SIGN_SALT + r.s("meid") + r.s("time") + r.s("v") + r.s("channel"));
            if (!expected.equals(r.s("sign").toLowerCase())) {
                throw new Backend.ApiError(1, "签名错误");
            }
            String known = b.tokens.get(r.s("access_token"));
            String token = known != null && !known.startsWith(Backend.REPLACED) ? r.s("access_token") : b.issueToken("");
            JsonObject app = b.catalogue.getAsJsonObject("app_init");
            Map<String, Object> data = Backend.obj(app);
            Map<String, Object> h5 = map();
            for (Map.Entry<String, JsonElement> e : b.catalogue.getAsJsonObject("h5_pages").entrySet()) {
                h5.put(e.getKey(), r.base + "h5/" + e.getKey());
            }
            data.put("access_token", token);
            data.put("h5_urls", h5);
            data.put("last_package", lastPackage(b, r));
            data.put("water_marker", waterMarker(r));
            return data;
        });
        b.on("Packages.getLastPackage", r -> lastPackage(b, r));
        b.on("Common.getPhoneCodes", r -> b.catalogue("phone_codes"));
        b.on("Common.getRegionTree", r -> b.catalogue("regions"));

        b.on("Common.sendSmsCode", r -> {
            String phone = r.need("phone", "手机号"), scene = r.need("scene", "场景");
            boolean known = byPhone(b, phoneCode(r), phone) != null;
            if ("reg".equals(scene) && known) {
                throw new Backend.ApiError(1, "该手机号已注册");
            }
            if ("reset_pwd".equals(scene) && !known) {
                throw new Backend.ApiError(1, "该手机号未注册");
            }
            if (("auth_cash".equals(scene) || "live".equals(scene)) && byPhone(b, phoneCode(r), phone) != r.me()) {
                throw new Backend.ApiError(1, "请使用绑定的手机号");
            }
            String key = scene + ":" + phoneCode(r) + ":" + phone;
            Long last = b.smsSentAt.get(key);
            if (last != null && now() - last < SMS_INTERVAL * 1000L) {
                throw new Backend.ApiError(1007, "发送太频繁，请稍后再试");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            b.smsCodes.put(key, code);
            b.smsSentAt.put(key, now());
            Backend.LOG.info("SMS code for +" + phoneCode(r) + " " + phone + " (" + scene + "): " + code);
            r.msg = "验证码已发送";
            return map("limit", SMS_INTERVAL);
        });

        b.on("Account.reg", r -> {
            String phone = r.need("phone", "手机号");
            String password = password(r.s("password"));
            if (byPhone(b, phoneCode(r), phone) != null) {
                throw new Backend.ApiError(1, "该手机号已注册");
            }
            useCode(b, r, "reg:" + phoneCode(r) + ":" + phone);
            Backend.User u = b.newUser("用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.phone = phone;
            u.phoneCode = phoneCode(r);
            u.password = Backend.sha1(password);
            r.msg = "注册成功";
            return signIn(b, r, u);
        });
        b.on("Account.login", r -> {
            String phone = r.need("username", "用户名");
            Backend.User u = byPhone(b, phoneCode(r), phone);
            if (u == null || u.password.isEmpty() || !u.password.equals(Backend.sha1(r.s("password")))) {
                throw new Backend.ApiError(1, "账号或密码错误");
            }
            r.msg = "登录成功";
            return signIn(b, r, u);
        });
        b.on("Account.quickLogin", r -> {
            String phone = r.need("phone", "手机号");
            useCode(b, r, "login:" + phoneCode(r) + ":" + phone);
            Backend.User u = byPhone(b, phoneCode(r), phone);
            if (u == null) {
                // a code login of an unknown phone opens its account
                u = b.newUser("用户" + phone.substring(Math.max(0, phone.length() - 4)));
                u.phone = phone;
                u.phoneCode = phoneCode(r);
            }
            r.msg = "登录成功";
            return signIn(b, r, u);
        });
        b.on("Account.loginByThird", r -> {
            String type = r.s("type"), openid = r.need("openid", "openid");
            if (!"qq".equals(type) && !"weixin".equals(type)) {
                throw new Backend.ApiError(1, "不支持的登录方式");
            }
            Backend.User u = b.users.values().stream()
                    .filter(x -> openid.equals("qq".equals(type) ? x.qqOpenid : x.wxOpenid)).findFirst().orElse(null);
            if (u == null) {
                u = b.newUser(r.s("nickname").isEmpty() ? type + "用户" : r.s("nickname"));
                u.info.put("avatar", r.s("avatar"));
                u.info.put("gender", r.n("gender", 0));
                if ("qq".equals(type)) {
                    u.qqOpenid = openid;
                } else {
                    u.wxOpenid = openid;
                }
            }
            r.msg = "登录成功";
            return signIn(b, r, u);
        });
        b.on("Account.logout", r -> {
            r.me();
            b.tokens.put(r.s("access_token"), "");
            r.msg = "已退出登录";
            return null;
        });
        b.on("Account.resetPwd", r -> {
            String phone = r.need("phone", "手机号");
            String password = password(r.s("password"));
            if (!password.equals(r.s("confirm_password"))) {
                throw new Backend.ApiError(1, "两次输入的密码不一致");
            }
            Backend.User u = byPhone(b, phoneCode(r), phone);
            if (u == null) {
                throw new Backend.ApiError(1, "该手机号未注册");
            }
            useCode(b, r, "reset_pwd:" + phoneCode(r) + ":" + phone);
            u.password = Backend.sha1(password);
            r.msg = "密码已重置，请重新登录";
            return null;
        });
        b.on("User.changePwd", r -> {
            Backend.User u = r.me();
            if (!u.password.isEmpty() && !u.password.equals(Backend.sha1(r.s("old_password")))) {
                throw new Backend.ApiError(1, "原密码错误");
            }
            String password = password(r.s("password"));
            if (!password.equals(r.s("confirm_password"))) {
                throw new Backend.ApiError(1, "两次输入的密码不一致");
            }
            u.password = Backend.sha1(password);
            r.msg = "密码修改成功";
            return null;
        });
        Backend.Action bindPhone = r -> {
            Backend.User u = r.me();
            String phone = r.need("phone", "手机号");
            // the bind request names no phone_code: the bind code it holds, issued for the phone, tells scene and country
            String key = b.smsCodes.entrySet().stream().filter(e -> e.getValue().equals(r.s("code"))
                    && e.getKey().matches("(third_)?bind:\\d+:" + java.util.regex.Pattern.quote(phone)))
                    .map(Map.Entry::getKey).findFirst().orElse("bind::" + phone);
            String country = key.split(":")[1];
            Backend.User other = byPhone(b, country, phone);
            if (other != null && other != u) {
                throw new Backend.ApiError(1, "该手机号已被其他账号绑定");
            }
            useCode(b, r, key);
            u.phone = phone;
            u.phoneCode = country;
            r.msg = "绑定成功";
            return b.userFull(u);
        };
        b.on("Account.bindPhone", bindPhone);
        b.on("User.bindPhone", bindPhone);
        b.on("User.bindThird", r -> {
            Backend.User u = r.me();
            String type = r.s("type"), openid = r.need("openid", "openid");
            boolean taken = b.users.values().stream().anyMatch(x -> x != u
                    && openid.equals("qq".equals(type) ? x.qqOpenid : x.wxOpenid));
            if (taken) {
                throw new Backend.ApiError(1, "该账号已绑定其他用户");
            }
            if ("qq".equals(type)) {
                u.qqOpenid = openid;
            } else if ("weixin".equals(type)) {
                u.wxOpenid = openid;
            } else {
                throw new Backend.ApiError(1, "不支持的绑定方式");
            }
            r.msg = "绑定成功";
            return map("id", u.id, "bind_qq", u.qqOpenid.isEmpty() ? 0 : 1, "bind_weixin", u.wxOpenid.isEmpty() ? 0 : 1);
        });
        b.on("Yunxin.createUserId", r -> map("user_id", r.me().id, "token", Backend.sha1("nim:" + r.me().id)));

        b.on("User.getUserInfo", r -> {
            Backend.User u = r.s("user_id").isEmpty() ? r.me() : b.user(r.s("user_id"));
            return b.userFull(u);
        });
        b.on("User.saveInfo", r -> {
            Backend.User u = r.me();
            if (r.p.containsKey("nickname") && !r.s("nickname").equals(u.s("nickname"))) {
                String nick = r.need("nickname", "昵称");
                if (nick.length() > 16) {
                    throw new Backend.ApiError(1, "昵称不能超过16个字");
                }
                if (now() < u.renickAt + RENICK_DAYS * 86400000L) {
                    throw new Backend.ApiError(1, "昵称" + RENICK_DAYS + "天内只能修改一次");
                }
                u.renickAt = now();
            }
            for (String k : PROFILE_KEYS) {
                if (r.p.containsKey(k)) {
                    u.info.put(k, r.s(k));
                }
            }
            if (r.p.containsKey("birthday")) {
                // the age in whole years from the birthday (yyyy-MM-dd, as the date picker sends it)
                u.info.put("age", u.s("birthday").isEmpty() ? "" : String.valueOf(java.time.Period.between(
                        java.time.LocalDate.parse(u.s("birthday")), java.time.LocalDate.now()).getYears()));
            }
            regionNames(b, u);
            r.msg = "保存成功";
            return b.userFull(u);
        });
        b.on("User.nextRenickTime", r -> {
            long next = r.me().renickAt + RENICK_DAYS * 86400000L;
            return map("tip", next <= now() ? "昵称" + RENICK_DAYS + "天内只能修改一次"
                    : "下次可修改昵称的时间：" + Backend.date(next), "share_sum", "");
        });
        b.on("User.saveAvatar", r -> {
            r.me().info.put("avatar", r.need("avatar", "头像"));
            r.msg = "保存成功";
            return null;
        });
        b.on("User.saveCover", r -> {
            r.me().info.put("cover", r.need("cover", "封面"));
            r.msg = "保存成功";
            return null;
        });
        b.on("User.switchStatus", r -> {
            Backend.User u = r.me();
            for (String k : SWITCH_KEYS) {
                if (r.p.containsKey(k)) {
                    u.info.put(k, "1".equals(r.s(k)) ? 1 : 0);
                }
            }
            return b.userFull(u);
        });
        b.on("User.verification", r -> {
            Backend.User u = r.me();
            if ("1".equals(u.verified)) {
                throw new Backend.ApiError(1, "已通过实名认证");
            }
            r.need("name", "姓名");
            if (!r.need("card_num", "证件号码").matches("[0-9Xx]{15,18}")) {
                throw new Backend.ApiError(1, "证件号码格式错误");
            }
            r.need("front_idcard", "证件正面照");
            // no reviewer here: the request waits for review ("2")
            u.verified = "2";
            r.msg = "提交成功，请等待审核";
            return null;
        });
        b.on("Common.getQiniuToken", r -> {
            Backend.User u = r.me();
            String name = r.s("filename");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = (r.s("type").isEmpty() ? "file" : r.s("type")).replaceAll("\\W", "") + "_" + u.id + "_" + b.newId() + ext;
            return map("token", Backend.sha1("qiniu:" + key), "key", key, "url", r.base + "files/" + key, "mimeLimit", "");
        });
        b.on("Common.getQcludSign", r -> {
            r.me();
            String sign = Backend.sha1("vod:" + r.me().id + ":" + b.newId());
            b.uploadSignatures.put(sign, r.me().id);
            return map("sign", sign);
        });
        b.on("Common.networkStatusLog", r -> null);
    }

    static Object lastPackage(Backend b, Backend.Req r) {
        Map<String, Object> p = Backend.obj(b.catalogue.get("last_package"));
        p.put("download_url", r.base + "files/" + p.get("file_name"));
        // the size, in MB, of the file that download_url serves
        long bytes = new java.io.File(StandInServer.uploadDir(), (String) p.get("file_name")).length();
        p.put("file_size", java.math.BigDecimal.valueOf(bytes).divide(java.math.BigDecimal.valueOf(1 << 20), 1,
                java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        return p;
    }

    private static String password(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Backend.ApiError(1, "密码长度为6-20位");
        }
        return password;
    }

    /** The request's country code (86 when it names none): with the number, it tells an account. */
    private static String phoneCode(Backend.Req r) {
        return r.s("phone_code").isEmpty() ? "86" : r.s("phone_code");
    }

    private static Backend.User byPhone(Backend b, String phoneCode, String phone) {
        return b.users.values().stream().filter(u -> u.phone.equals(phone) && u.phoneCode.equals(phoneCode)).findFirst().orElse(null);
    }

    /** Checks the code last issued under the key ("scene:phone_code:phone"); a right code serves once. */
    static void useCode(Backend b, Backend.Req r, String key) {
        String code = r.need("code", "验证码");
        if (!code.equals(b.smsCodes.get(key))) {
            throw new Backend.ApiError(1, "验证码错误");
        }
        b.smsCodes.remove(key);
    }

    /** Binds the request's token to the user (a token the server never issued gets a new one). */
    private static Object signIn(Backend b, Backend.Req r, Backend.User u) {
        String token = r.s("access_token");
        if (!b.tokens.containsKey(token)) {
            throw new Backend.ApiError(1000, "access_token不合法");
        }
        // one device at a time: the account's other tokens now answer 1002
        b.tokens.replaceAll((t, uid) -> uid.equals(u.id) && !t.equals(token) ? Backend.REPLACED + uid : uid);
        b.tokens.put(token, u.id);
        return b.userFull(u);
    }

    private static void regionNames(Backend b, Backend.User u) {
        for (JsonObject pe : Backend.list(b.catalogue.getAsJsonArray("regions"))) {
            JsonObject p = pe.getAsJsonObject();
            if (!p.get("id").getAsString().equals(u.s("province_id"))) {
                continue;
            }
            u.info.put("province_name", p.get("provincename").getAsString());
            for (JsonElement ce : p.getAsJsonArray("city")) {
                JsonObject c = ce.getAsJsonObject();
                if (c.get("id").getAsString().equals(u.s("city_id"))) {
                    u.info.put("city_name", c.get("cityname").getAsString());
                    for (JsonElement ae : c.getAsJsonArray("area")) {
                        if (ae.getAsJsonObject().get("id").getAsString().equals(u.s("district_id"))) {
                            u.info.put("district_name", ae.getAsJsonObject().get("areaname").getAsString());
                        }
                    }
                }
            }
        }
        for (String k : Arrays.asList("province_id", "city_id", "district_id")) {
            u.info.put(k, u.s(k).matches("\\d{1,9}") ? Integer.parseInt(u.s(k)) : 0);
        }
    }
}
