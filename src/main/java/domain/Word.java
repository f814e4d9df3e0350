package domain;

/**
 * Holds one word with its hint, level and explanation. Every field except acertou is fixed at
 * construction.
 */
public class Word {

    private Integer id;
    private String word;
    private String dica;
    private String explicacao;
    private String explicacaoReferencia;

    private Integer levelWord;
    /**
     * This is the only field that changes after construction, through setAcertou. Its boxed type
     * allows null.
     */
    private Boolean acertou;

    /**
     * Construtor de palavra
     * @param word a palavra em si
     * @param dica uma dica sobre a palavra, caso necessario
     * @param levelWord o nivel da palavra
     * @param explicacao uma explicação sobre a palavra de forma breve
     * @param acertou acertou ou errou a palavra?
     */
    public Word(Integer id, String word, String dica, Integer levelWord, String explicacao, String explicacaoReferencia, Boolean acertou) {
        this.id = id;
        // The word is stored in upper case, so getWord never returns the original casing. A null
        // word throws NullPointerException here.
        this.word = word.toUpperCase();
        this.dica = dica;
        this.explicacao = explicacao;
        this.explicacaoReferencia = explicacaoReferencia;
        this.levelWord = levelWord;
        this.acertou = acertou;
    }

    public String getWord() {
        return this.word;
    }

    public String getDica() {
        return this.dica;
    }

    public Integer getLevelWord() {
        return this.levelWord;
    }

    public String getExplicacao(){ return this.explicacao;}

    public Boolean getAcertou() {
        return acertou;
    }

    public void setAcertou(Boolean acertou) {
        this.acertou = acertou;
    }

    public Integer getId() {
        return id;
    }

    public String getReferenciaExplicacao() {
        return explicacaoReferencia;
    }
}
