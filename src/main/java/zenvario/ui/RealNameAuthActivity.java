/*
 * Collects a name and an 18-character ID card number and checks both locally. It then uses a
 * fetched config to decide whether the server must also validate them. isIdCardValid fills
 * birthDate and isAdult through isBirthDateValid, so it must run before onVerifySuccess saves
 * ID_CARD_NUMBER and ANTI_BIRTHDAY to MMKV. handleChannelConfig calls requestIdCardValidate only
 * when the config's channel list holds the status service's channel and realname is true;
 * otherwise verification counts as passed. Both the close icon and success end in navigateNext,
 * but the close icon saves nothing.
 */
package zenvario.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import app.util2.HttpRequest;
import app.service.HttpService;
import app.service.ServiceRegistry;

import zenvario.teenager.TeenagerModeEntryActivity;

import pub.sdk.antiaddiction.R;
import app.game.core.zenvario.ZenvaRioManager;

import app.ui.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqFunctionUtil;

public class RealNameAuthActivity extends BaseActivity {
    public EditText idCardInput;
    public EditText nameInput;
    public ImageView closeView;
    public TextView confirmView;
    /**
     * name and idCard are set by isInputValid, and birthDate and isAdult by isBirthDateValid. All
     * four keep their values between confirm taps, so a later failed check can leave older values
     * in place.
     */
    public String name;
    public String idCard;
    public String birthDate;
    public boolean isAdult;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_real_name_auth;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Together with onKeyDown, this leaves the close icon or a successful check as the only ways
     * off this screen.
     */
    @Override
    public void onBackPressed() {
        // disable
    }

    @Override
    public void onPageCreated(@Nullable Bundle savedInstanceState) {
        idCardInput = findViewById(R.id.et_id_card);
        nameInput = findViewById(R.id.et_name);
        closeView = findViewById(R.id.iv_close);
        confirmView = findViewById(R.id.tv_confirm);
        QfqFunctionUtil.setClickEvent(closeView, this::onCloseClick);
        QfqFunctionUtil.setClickEvent(confirmView, this::onConfirmClick);
    }

    private void onCloseClick() {
        navigateNext();
    }

    private void onConfirmClick() {
        if (!isInputValid()) {
            return;
        }
        checkRealNameStatus();
    }

    public final boolean isInputValid() {
        // Input is trimmed before checking, so text made only of spaces counts as empty.
        name = nameInput.getText().toString().trim();
        idCard = idCardInput.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        } else if (StringUtils.isEmpty(idCard)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }
        if (!isNameValid(name)) {
            ToastUtils.showShort("请输入正确的姓名");
            return false;
        } else if (!isIdCardValid(idCard)) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return false;
        }
        return true;
    }

    public final boolean isNameValid(String name){
        if (StringUtils.isEmpty(name)) {
            return false;
        } else {
            // Accepts only characters from U+4E00 to U+9FA5, '.' and '·'. The {0,} would allow an
            // empty string, but the isEmpty check above rejects that first.
            return Pattern.matches("^[\u4E00-\u9FA5.·]{0,}$", name);
        }
    }

    /**
     * Indexed by the weighted sum mod 11. A remainder of 0 expects '1' and a remainder of 2
     * expects 'X'. The chars are stored as ints and compared with the last character.
     */
    public final int[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * One weight for each of the first 17 characters. The 18th character is the check character
     * and has no weight.
     */
    public final int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    
    public final boolean isIdCardValid(String idCard){
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            return false;
        }
        // Indices 6 to 13 hold the birth date as yyyyMMdd. Checking that they are digits first
        // keeps the parseInt calls below from throwing.
        if (!TextUtils.isDigitsOnly(idCard.substring(6, 14))) {
            return false;
        }
        String yearString = idCard.substring(6, 10);
        int year = Integer.parseInt(yearString);
        // Years before 1900 or after the current calendar year fail.
        if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;
        }
        String monthString = idCard.substring(10, 12);
        int month = Integer.parseInt(monthString);
        if (month < 1 || month > 12) {
            return false;
        }
        String dayString = idCard.substring(12, 14);
        int day = Integer.parseInt(dayString);
        // This 1 to 31 bound is coarse. The non-lenient parse in isBirthDateValid rejects
        // impossible days such as day 31 of month 02.
        if (day < 1 || day > 31) {
            return false;
        }
        String yyyyMMdd = yearString + monthString + dayString;
        if (!isBirthDateValid(yyyyMMdd)) {
            return false;
        }
        // Uppercasing lets a lowercase 'x' check character pass.
        char[] cs = idCard.toUpperCase().toCharArray();
        int power = 0;
        for (int i = 0; i < cs.length; i++) {
            // A final 'X' ends the loop, and any other non-digit returns false. A final digit is
            // not added to the sum, because weights covers only indices 0 to 16.
            if (i == cs.length - 1 && cs[i] == 'X') {
                break;
            }
            if (cs[i] >= '0' && cs[i] <= '9') {
                if (i < cs.length - 1) {
                    power += (cs[i] - '0') * weights[i];
                }
            } else {
                return false;
            }
        }
        // Example: if power is 24, then 24 % 11 = 2, so checkCodes[2] requires the ID to end in
        // 'X'.
        return cs[cs.length - 1] == checkCodes[power % 11];
    }
    
    public final boolean isBirthDateValid(String birthdayStr){
        if (birthdayStr == null) {
            return false;
        }
        SimpleDateFormat dt = new SimpleDateFormat("yyyyMMdd");
        // The pattern yyyyMMdd has 8 characters, so only 8-character input reaches the parser.
        if (birthdayStr.trim().length() != dt.toPattern().length()) {
            return false;
        }
        // Non-lenient parsing makes an out-of-range day throw ParseException instead of rolling
        // into the next month.
        dt.setLenient(false);
        try {
            // 异常错误说明 生日出错
            Date birthdayDate = dt.parse(birthdayStr.trim());
            // 出生日期
            Calendar birthdayCal = Calendar.getInstance();
            birthdayCal.setTime(birthdayDate);
            // 推算 最早成年 时间
            birthdayCal.add(Calendar.YEAR, 18);
            birthdayCal.set(Calendar.HOUR_OF_DAY, 0);
            birthdayCal.set(Calendar.MINUTE, 0);
            birthdayCal.set(Calendar.SECOND, 0);
            birthdayCal.set(Calendar.MILLISECOND, 0);
            isAdult = System.currentTimeMillis() >= birthdayCal.getTimeInMillis();
            // birthDate is written only when parsing succeeds, so a failed parse leaves the
            // previous value.
            birthDate = birthdayStr.trim();
        } catch (ParseException parseException) {
            return false;
        }
        return true;
    }

    public final void checkRealNameStatus() {
        ServiceRegistry.getConfigService().fetchConfig(this::handleChannelConfig);
    }

    private void handleChannelConfig(@Nullable JSONObject value) {
        // If there is no config or its channel is empty, no server check runs and verification
        // counts as passed.
        if (value == null || TextUtils.isEmpty(value.optString("channel"))) {
            onVerifySuccess();
            return;
        }
        String channel = value.optString("channel");
        // A value such as a|b is split on the literal pipe, which is escaped because split takes a
        // regex. The first element equal to the current channel, with realname true, sends the
        // request.
        if (channel.contains("|")) {
            boolean handled = false;
            for (String channelStr : channel.split("\\|")) {
                if (ServiceRegistry.getStatusService().getChannel().equals(channelStr) && value.optBoolean("realname")) {
                    requestIdCardValidate();
                    handled = true;
                    break;
                }
            }
            if (!handled) {
                onVerifySuccess();
            }
        } else {
            if (ServiceRegistry.getStatusService().getChannel().equals(channel) && value.optBoolean("realname")) {
                requestIdCardValidate();
            } else {
                onVerifySuccess();
            }
        }
    }

    public final void requestIdCardValidate() {
        // Sends idcard and name to the idcard-validate endpoint. The screen stays open until a
        // callback decides the outcome.
        HttpRequest request = HttpRequest.create("https://api.example/game/", "idcard-validate");
        request.addParam("idcard", idCard);
        request.addParam("name", name);
        request.send(new HttpService.HttpCallback<JSONObject>() {
            @Override
            public Class<JSONObject> getClazz() {
                return JSONObject.class;
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Any successful response counts as passed, and its body is not inspected.
                onVerifySuccess();
            }

            @Override
            public void onError(String message) {
                // Shows the server's message, or the ID card hint when that message is empty. The
                // user stays on the screen and can retry.
                ToastUtils.showShort(TextUtils.isEmpty(message) ? "请输入正确的身份证号码" : message);
            }

            @Override
            public void onExtResponse(JSONObject ext) {
            }

            @Override
            public void onFinish(boolean success) {
            }
        });
    }

    public final void onVerifySuccess() {
        ToastUtils.showShort("验证成功！");
        // idCard and birthDate come from the last isInputValid call, which must have passed for
        // any path to reach here.
        MMKV.defaultMMKV().encode("ID_CARD_NUMBER", idCard);
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", birthDate);
        String adultMessage = "is18--->"+ isAdult;
        navigateNext();
    }

    public final void navigateNext() {
        // With a teenager password already set, only ZenvaRioManager's state is refreshed.
        // Otherwise the teenager mode entry prompt is opened. Either way this screen then closes.
        if (ZenvaRioManager.getInstance().hasTeenagerPassword()) {
            ZenvaRioManager.getInstance().updateState();
        } else {
            startActivity(new Intent(activityRef.get(), TeenagerModeEntryActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
