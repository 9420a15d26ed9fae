/*
 * Stand-in for the app's backend: coins, recharge orders (created, never paid: there is no payment
 * service here), VIP bought with coins, props (cars), income (millet), withdrawal accounts and cash
 * requests (kept pending: nothing pays them out).
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static standin.backend.Backend.each;
import static standin.backend.Backend.map;
import static standin.backend.Backend.newestFirst;
import static standin.backend.Backend.now;

final class MoneyActions {
    private MoneyActions() {
    }

    static void register(Backend b) {
        b.on("Recharge.index", r -> {
            Backend.User me = r.me();
            return map("bean", String.valueOf(b.balance(me)), "fre_bean", "0", "list", b.catalogue("recharge_items"));
        });
        b.on("Recharge.create", r -> {
            Backend.User me = r.me();
            JsonObject item = b.catalogueItem("recharge_items", "id", r.need("id", "充值项"));
            Backend.Order o = order(b, me, "recharge", item.get("id").getAsString(), item.get("name").getAsString());
            o.price = item.get("price").getAsLong();
            o.bean = item.get("bean_num").getAsLong();
            return map("order_no", o.no, "order_type", "recharge");
        });
        b.on("ThirdOrder.unifiedorder", r -> {
            Backend.User me = r.me();
            String no = r.need("order_no", "订单号");
            Backend.Order o = b.orders.stream().filter(x -> x.no.equals(no) && x.userId.equals(me.id)).findFirst()
                    .orElseThrow(() -> new Backend.ApiError(1, "订单不存在"));
            if (o.paid) {
                throw new Backend.ApiError(1, "订单已支付");
            }
            String method = r.s("pay_method");
            String fee = o.price + ".00";
            // The payment services can't be had: the order is handed to the app's pay SDK as is, and
            // it stays unpaid on this side.
            if ("wxpay_app".equals(method)) {
                String nonce = Backend.sha1(no).substring(0, 16), time = String.valueOf(now() / 1000);
                // The WeChat Pay parameters here are not real ones: appid and partnerid are empty,
                // the prepayid is made from the order number, and the sign is a SHA-1 of the order
                // fields. Real WeChat Pay issues the prepay id from its unified order API and
                // checks a signature made with the merchant's key, so the SDK call cannot complete
                // a payment.
                return map("third_data", map("appid", "", "partnerid", "", "prepayid", "wx" + no, "noncestr", nonce,
                        "timestamp", time, "package", "Sign=WXPay", "packageX", "Sign=WXPay", "sign", Backend.sha1(no + nonce + time)));
            }
            if (!"alipay_app".equals(method)) {
                throw new Backend.ApiError(1, "不支持的支付方式");
            }
            // The Alipay order string here holds only the trade number, amount and subject, with
            // no signature. Alipay's app payment needs a signed string that also carries fields
            // such as app_id, method, charset and biz_content.
            return map("third_data", "out_trade_no=" + no + "&total_amount=" + fee + "&subject=" + o.title,
                    "trade_data", map("trade_no", no, "rel_no", no, "rel_type", o.kind, "pay_method", method, "total_fee", fee));
        });
        b.on("Recharge.getOrders", r -> r.page(newestFirst(b.orders.stream().filter(o -> o.userId.equals(r.me().id)
                && "recharge".equals(o.kind)).collect(Collectors.toList()))).stream().map(MoneyActions::orderView)
                .collect(Collectors.toList()));

        b.on("Vip.index", r -> {
            Backend.User me = r.user;
            Map<String, Object> user = me == null ? map() : b.userBrief(me, me);
            user.put("vip_expire_str", me != null && b.isVip(me) ? Backend.date(me.vipExpire) : "");
            return map("vips", b.catalogue("vips"), "menus", b.catalogue("vip_menus"), "user", user);
        });
        b.on("Vip.buy", r -> {
            Backend.User me = r.me();
            JsonObject vip = b.catalogueItem("vips", "id", r.need("id", "会员套餐"));
            b.charge(me, vip.get("price").getAsLong(), "购买" + vip.get("name").getAsString());
            me.vipExpire = Math.max(me.vipExpire, now()) + vip.get("days").getAsLong() * 86400000L;
            Backend.Order o = order(b, me, "vip", vip.get("id").getAsString(), vip.get("name").getAsString());
            o.price = vip.get("price").getAsLong();
            o.paid = true;
            r.msg = "开通成功";
            return map("order_no", o.no, "vip_id", o.itemId, "pay_status", 1, "vip_status", 1,
                    "vip_expire", me.vipExpire / 1000, "vip_expire_str", Backend.date(me.vipExpire));
        });
        b.on("Vip.order", r -> r.page(newestFirst(b.orders.stream().filter(o -> o.userId.equals(r.me().id)
                && "vip".equals(o.kind)).collect(Collectors.toList()))).stream().map(MoneyActions::orderView)
                .collect(Collectors.toList()));

        b.on("Props.getPropsList", r -> map("banner", map("contents", new ArrayList<>()), "list", r.page((List<?>) b.catalogue("props"))));
        b.on("Props.payProps", r -> {
            Backend.User me = r.me();
            String itemId = r.need("id", "道具");
            for (JsonObject pe : Backend.list(b.catalogue.getAsJsonArray("props"))) {
                for (JsonElement ie : pe.getAsJsonObject().getAsJsonArray("item")) {
                    JsonObject item = ie.getAsJsonObject();
                    if (item.get("item_id").getAsString().equals(itemId)) {
                        String propId = pe.getAsJsonObject().get("id").getAsString();
                        b.charge(me, item.get("price").getAsLong(), "购买" + pe.getAsJsonObject().get("name").getAsString());
                        me.props.put(propId, Math.max(me.props.getOrDefault(propId, 0L), now()) + item.get("days").getAsLong() * 86400000L);
                        r.msg = "购买成功";
                        return null;
                    }
                }
            }
            throw new Backend.ApiError(1, "道具不存在");
        });
        b.on("Props.getUserProps", r -> {
            Backend.User me = r.me();
            return me.props.entrySet().stream().filter(e -> e.getValue() > now()).map(e -> map("id", e.getKey(),
                    "icon", b.catalogueItem("props", "id", e.getKey()).get("icon").getAsString(),
                    "is_use", e.getKey().equals(me.propInUse) ? 1 : 0)).collect(Collectors.toList());
        });
        b.on("Props.useProps", r -> {
            Backend.User me = r.me();
            String id = r.need("id", "道具");
            if (me.props.getOrDefault(id, 0L) <= now()) {
                throw new Backend.ApiError(1, "道具已过期或未购买");
            }
            me.propInUse = id.equals(me.propInUse) ? "" : id;
            return map("is_use", me.propInUse.isEmpty() ? 0 : 1);
        });

        b.on("Millet.index", r -> {
            Backend.User me = r.me();
            long frozen = pendingCash(me);
            String day = Backend.date(now()).substring(0, 10);
            long earned = earned(me, "", ""), film = earned(me, "film", ""), live = earned(me, "live", "");
            return map("user_id", me.id, "nickname", me.s("nickname"), "avatar", me.s("avatar"), "phone", me.phone,
                    "millet", String.valueOf(me.millet), "fre_millet", String.valueOf(frozen),
                    "his_millet", String.valueOf(earned), "total_millet", String.valueOf(me.millet + frozen),
                    "millet_details", map("film", film, "live", String.valueOf(live), "other", earned - film - live),
                    "today_details", map("film", earned(me, "film", day), "live", earned(me, "live", day),
                            "other", earned(me, "", day) - earned(me, "film", day) - earned(me, "live", day)), "millet_status", 1,
                    "rate", b.setting("millet_rate").getAsString());
        });
        b.on("Millet.logs", r -> r.page(newestFirst(r.me().income.stream()
                .filter(m -> r.s("trade_type").isEmpty() || r.s("trade_type").equals(m.get("trade_type"))).collect(Collectors.toList()))));
        b.on("Millet.consumerDetails", r -> r.page(newestFirst(r.me().spending)));
        b.on("Millet.addAccount", r -> {
            Backend.User me = r.me();
            AccountActions.useCode(b, r, "auth_cash:" + me.phoneCode + ":" + me.phone);
            String id = b.newId();
            me.cashAccounts.add(map("id", id, "account", r.need("account", "账号"), "account_type", r.s("account_type"),
                    "card_name", r.need("real_name", "姓名")));
            r.msg = "添加成功";
            return map("id", id);
        });
        b.on("Millet.getAccountList", r -> map("list", newestFirst(r.me().cashAccounts)));
        b.on("Millet.delAccount", r -> {
            String id = r.need("id", "账户");
            if (!r.me().cashAccounts.removeIf(a -> id.equals(a.get("id")))) {
                throw new Backend.ApiError(1, "账户不存在");
            }
            r.msg = "删除成功";
            return null;
        });
        b.on("Millet.getFlowAccount", r -> {
            Backend.User me = r.me();
            return map("system_limit", b.setting("cash_min").getAsString(),
                    "change_ratio", b.setting("millet_rate").getAsString(),
                    "default_account", me.cashAccounts.isEmpty() ? null : me.cashAccounts.get(me.cashAccounts.size() - 1),
                    "can_millet", String.valueOf(me.millet));
        });
        b.on("Millet.cash", r -> {
            Backend.User me = r.me();
            if (!"1".equals(me.verified)) {
                throw new Backend.ApiError(1006, "请先完成实名认证");
            }
            String accountId = r.need("cash_account", "提现账户");
            Map<String, Object> account = me.cashAccounts.stream().filter(a -> accountId.equals(a.get("id"))).findFirst()
                    .orElseThrow(() -> new Backend.ApiError(1, "提现账户不存在"));
            long millet = r.n("millet", 0);
            long min = b.setting("cash_min").getAsLong();
            if (millet < min) {
                throw new Backend.ApiError(1, "最低提现" + min);
            }
            if (millet > me.millet) {
                throw new Backend.ApiError(1, "可提现余额不足");
            }
            me.millet -= millet;
            String no = "C" + b.newId();
            String rmb = new java.math.BigDecimal(millet).multiply(b.setting("millet_rate").getAsBigDecimal()).stripTrailingZeros().toPlainString();
            Map<String, Object> log = map("number", no, "millet", String.valueOf(millet), "rmb", rmb, "status", "wait", "status_str", "审核中",
                    "title", "提现", "descr", "-" + millet, "account", account.get("account"), "account_type", account.get("account_type"),
                    "card_name", account.get("card_name"), "create_time", Backend.date(now()), "create_time_str", Backend.date(now()),
                    "month", Backend.date(now()).substring(0, 7), "time", now());
            me.cashLogs.add(log);
            r.msg = "提现申请已提交";
            return map("cash_no", no, "millet", String.valueOf(me.millet), "fre_millet", String.valueOf(pendingCash(me)),
                    "total_millet", String.valueOf(me.millet + pendingCash(me)));
        });
        b.on("Millet.getCashLogs", r -> r.page(newestFirst(r.me().cashLogs)));
        b.on("Millet.getFlowLogs", r -> {
            Map<String, List<Map<String, Object>>> months = new TreeMap<>(java.util.Collections.reverseOrder());
            for (Map<String, Object> log : r.me().cashLogs) {
                if (r.s("year").isEmpty() || ((String) log.get("month")).startsWith(r.s("year"))) {
                    months.computeIfAbsent((String) log.get("month"), k -> new ArrayList<>()).add(0, log);
                }
            }
            List<Map<String, Object>> list = each(months.entrySet(), e -> map("month", e.getKey(), "list", e.getValue(),
                    "total_millet", String.valueOf(e.getValue().stream().mapToLong(l -> Long.parseLong((String) l.get("millet"))).sum()),
                    "total_rmb", e.getValue().stream().map(l -> new java.math.BigDecimal((String) l.get("rmb")))
                            .reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add).toPlainString()));
            return map("pages", list.isEmpty() ? 0 : 1, "list", r.page(list));
        });
    }

    static Backend.Order order(Backend b, Backend.User me, String kind, String itemId, String title) {
        Backend.Order o = new Backend.Order();
        o.no = now() + b.newId();
        o.userId = me.id;
        o.kind = kind;
        o.itemId = itemId;
        o.title = title;
        o.time = now();
        b.orders.add(o);
        return o;
    }

    static Map<String, Object> orderView(Backend.Order o) {
        return map("order_no", o.no, "title", o.title, "descr", o.paid ? "已支付" : "未支付", "create_time", Backend.date(o.time));
    }

    /** Millet earned of a trade type ("" for all), on a day ("yyyy-MM-dd", "" for ever). */
    static long earned(Backend.User u, String type, String day) {
        return u.income.stream().filter(m -> (type.isEmpty() || type.equals(m.get("trade_type")))
                && ((String) m.get("create_time")).startsWith(day)).mapToLong(m -> (long) m.get("amount")).sum();
    }

    static long pendingCash(Backend.User u) {
        return u.cashLogs.stream().filter(l -> "wait".equals(l.get("status"))).mapToLong(l -> Long.parseLong((String) l.get("millet"))).sum();
    }
}
