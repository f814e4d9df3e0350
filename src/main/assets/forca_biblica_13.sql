INSERT OR REPLACE INTO palavra (_id, texto, palavra, livro, dica, level, versao) VALUES (7, 'Porque Deus amou o mundo de tal maneira que deu o seu Filho unigênito.', 'Mundo', 'João 3:16', 'Deus o amou', 3, 13);
INSERT OR REPLACE INTO palavra (_id, texto, palavra, livro, dica, level, versao) VALUES (8, 'Eu sou a videira, vós as varas.', 'Videira', 'João 15:5', 'Jesus e seus ramos', 3, 13);
INSERT OR REPLACE INTO palavra (_id, texto, palavra, livro, dica, level, versao) VALUES (9, 'Jesus chorou.', 'Chorou', 'João 11:35', 'O versículo mais curto', 3, 13);
