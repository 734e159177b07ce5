/*
 * Tests of the help screen's feedback and VIP purchase flows, and of how HttpUtils reports a
 * server that does not answer. The purchase test steers BillingService's test answer. The network
 * test points API_BASE_URL in the app's manifest metadata at an unreachable server and clears
 * HttpUtils' cached retrofit field so the next call builds a client from that value.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.billing.BillingService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.ui.activity.setting.HelpActivity;
import com.hc.friendtrack.ui.adapter.PayAdapter;

import org.junit.Test;

public class PayTest extends AppTest {

    @Test
    public void feedbackReachesTheBackend() throws Exception {
        signIn();
        click(start(HelpActivity.class), R.id.rl_feedback);
        Activity page = startNext();
        click(page, R.id.tv_submit);
        // Submitting empty feedback only shows a toast. The page finishes once real content
        // reaches the backend, where the user name in the text tells this test's entry apart.
        assertEquals("请输入反馈内容", toast());
        String content = "反馈" + APPConfig.getUserName();
        ((EditText) page.findViewById(R.id.et_feedback)).setText(content);
        click(page, R.id.tv_submit);
        await(page::isFinishing);
        assertTrue(backend.feedbacks().contains(content));
    }

    @Test
    public void vipRowOpensPayAndOnlyPaidTurnsVipOn() throws Exception {
        signIn();
        click(start(HelpActivity.class), R.id.rl_vip);
        Activity pay = startNext();
        RecyclerView list = pay.findViewById(R.id.recyclerview);
        PayAdapter adapter = (PayAdapter) list.getAdapter();
        // The list is laid out by hand so getChildAt returns rows; row 1 is the quarterly product,
        // and clicking it sets the adapter's selection to index 1.
        await(() -> adapter.getItemCount() == 3);
        list.layout(0, 0, 1000, 1000);
        assertEquals("季度VIP", text(list.getChildAt(1).findViewById(R.id.tv_product_name)));
        click(list.getChildAt(1));
        assertEquals(1, adapter.getSelect());
        click(pay, R.id.tv_pay);
        assertEquals("支付未完成，VIP未开通", toast());
        assertFalse(APPConfig.isVip());
        // Until the billing answer is set to paid, pressing pay shows a toast and leaves VIP off.
        // The answer is reset to false right after the paid click so it does not carry into later
        // tests.
        BillingService.answerPaidForTest(true);
        click(pay, R.id.tv_pay);
        BillingService.answerPaidForTest(false);
        assertTrue(APPConfig.isVip() && pay.isFinishing());
    }

    @Test
    public void aCallNobodyAnswersFailsWithAMessage() throws Exception {
        shadowOf(App.getIntance().getPackageManager()).getInternalMutablePackageInfo("com.hc.friendtrack")
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:1/");
        // Clearing retrofit before the call forces a rebuild against the unreachable base URL just
        // set, and clearing it again afterwards keeps other tests from reusing that client. The
        // failure comes back as an unsuccessful response with a network-error message prefix
        // rather than as an exception.
        setStaticField(HttpUtils.class, "retrofit", null);
        DataResponse<?> response = api().feedback("x", "x");
        setStaticField(HttpUtils.class, "retrofit", null);
        assertFalse(response.isSuccess());
        assertTrue(response.getMessage().startsWith("网络错误："));
    }
}
