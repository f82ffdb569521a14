package lala.nolong.goaway;

import android.widget.TextView;

import org.junit.Test;

import lala.nolong.goaway.window.infoPage.NolongMainActivity;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void smsLoginFromTheStart() {
        NolongMainActivity main = login("081311112222").get();
        click(main, R.id.home_center_tab);
        settle();
        assertEquals("081311112222", ((TextView) main.findViewById(R.id.usercenter_phonenum)).getText().toString());
    }
}
