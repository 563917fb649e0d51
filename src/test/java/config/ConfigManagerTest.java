package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.PLhbExn_mushroomb_2;
import com.appsflyer.icwgJaU_mushroomb_2;

import model.ConfigResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void valuesComeBackAsTheServerSentThemAndAMissingKeyGivesItsDefault() {
        PLhbExn_mushroomb_2.setApplication(RuntimeEnvironment.getApplication());
        ConfigResponse response = icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().fromJson(
                "{\"data\":{\"config\":{\"valueMap\":{\"shop\":\"true\",\"speed\":\"1.5\",\"theme\":\"winter\"}}}}",
                ConfigResponse.class);

        ConfigManager config = ConfigManager.getInstance();
        config.update(response);

        assertTrue(config.getEnableFunc("shop"));
        assertEquals(1.5f, config.getNumberValue("speed", 0f), 0f);
        assertEquals("winter", config.getStringValue("theme", "summer"));
        assertEquals("summer", config.getStringValue("absent", "summer"));
        assertEquals(7f, config.getNumberValue("theme", 7f), 0f);
        assertFalse(config.getBooleanValue("absent", false));
    }
}
