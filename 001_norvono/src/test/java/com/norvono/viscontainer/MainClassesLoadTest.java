package com.norvono.viscontainer;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Both programs' main classes load and initialize headless, with the main method the start command calls. */
public class MainClassesLoadTest {

    @Test
    public void programMainClassesLoad() throws Exception {
        for (String name : new String[] {"com.norvono.viscontainer.VisualizerDesktop",
                "com.norvono.noraanalyzer.NoraAnalyzerApp"}) {
            Class<?> main = Class.forName(name, true, getClass().getClassLoader());
            assertNotNull(main.getMethod("main", String[].class));
        }
    }
}
