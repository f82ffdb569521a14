package lala.nolong.goaway;

import org.junit.Test;

import lala.nolong.goaway.window.infoPage.NolongMainActivity;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {

    @Test
    public void mainScreenOpens() {
        NolongMainActivity main = startMain().get();
        assertNotNull(main.findViewById(R.id.layout_content));
    }
}
