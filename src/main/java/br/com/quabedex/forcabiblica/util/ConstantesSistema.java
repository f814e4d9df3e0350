/*
 * String constants shared across the app: the names of the preference files, the key for the user
 * email parameter, and the identifiers passed to the ad SDK.
 */
package br.com.quabedex.forcabiblica.util;

/**
 * Constantes do Sistema
 */
public class ConstantesSistema {

    // Preferencias do App
    public static final String CONFIGURACOES_NAME = "Configuracoes";
    public static final String CONTA_NAME = "cc";

    /* Parametros */
    public static final String PARAMETRO_USUARIO_EMAIL= "email";

    // Propagandas
    public static final String ADS_TESTE_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
    // Unit id de testes
    public static final String ADS_TESTE_ADMOB = "ca-app-pub-3940256099942544/6300978111";
    /**
     * One unit id for each ad format: interstitial, native and banner.
     */
    public static final String ADS_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ADS_NATIVO = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static final String ADS_NORMAL = "YOUR_ADMOB_BANNER_UNIT_ID";
}
