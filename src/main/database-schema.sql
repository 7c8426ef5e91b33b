-- house_control.db : schema derived from DatabaseHelper writes and every cursor read in the project.
-- Column names are spelled as the READERS spell them (SQLiteCursor.getColumnIndex is case-sensitive;
-- ContentValues writes are case-insensitive, so e.g. "IndGruppoClima"/"numeroCLima" still land here).
CREATE TABLE stanze (id INTEGER PRIMARY KEY, nomeStanza TEXT, posListView INTEGER, numLuci INTEGER, preferiti INTEGER);
CREATE TABLE luci (id INTEGER PRIMARY KEY, nomiLuce TEXT, nomeStanza TEXT, posListView INTEGER, indGruppo TEXT,
  preferiti INTEGER, numeroLuce INTEGER, dimmer INTEGER, feedback TEXT, valore INTEGER);
CREATE TABLE impostazioni (id INTEGER PRIMARY KEY, indirizzoIP TEXT, indirizzoIPparte1 TEXT, indirizzoIPparte2 TEXT,
  indirizzoIPparte3 TEXT, indirizzoIPparte4 TEXT, indGenGruppo TEXT, indGenGruppoparte1 TEXT, indGenGruppoparte2 TEXT,
  indGruppoStato TEXT, illuminazione1stato TEXT, illuminazione2comandovalore TEXT, illuminazione3statovalore TEXT,
  indGruppoComandoValore TEXT, indGruppoStatoValore TEXT, indirizzoIPLocale TEXT, indIPparte1Locale TEXT,
  IndIPparte2Locale TEXT, indIPparte3Locale TEXT, indIPparte4Locale TEXT, indIPdinamico TEXT, sceltaIPdinamico INTEGER,
  indIPdinP1 TEXT, indIPdinP2 TEXT, indIPdinP3 TEXT, indIPdinP4 TEXT, usoIPdinamico INTEGER, connessioneIP INTEGER);
CREATE TABLE telecamere (id INTEGER PRIMARY KEY, nomeTelecamera TEXT, posListView INTEGER, porta INTEGER, preferiti INTEGER,
  indirizzoIP TEXT, nomeUtente TEXT, password TEXT, alfaNumIndIP TEXT, scegliIP INTEGER);
CREATE TABLE irrigazione (id INTEGER PRIMARY KEY, nomeArea TEXT, posListView INTEGER, numErogatori INTEGER, preferiti INTEGER);
CREATE TABLE erogatori (id INTEGER PRIMARY KEY, nomeErogatore TEXT, nomeArea TEXT, posListView INTEGER, indGruppo TEXT,
  preferiti INTEGER, numErogatore INTEGER, feedback TEXT, valore INTEGER);
CREATE TABLE impostazioniIrrigazione (id INTEGER PRIMARY KEY, indIpParte1 TEXT, indIpParte2 TEXT, indIpParte3 TEXT,
  indIpParte4 TEXT, indGruppoIrrig TEXT, indGruppoComando TEXT, indGruppoStato TEXT, indGruppoIrrigStato TEXT);
CREATE TABLE stanzeTapparelle (id INTEGER PRIMARY KEY, nomeStanza TEXT, posListView INTEGER, numTapparelle INTEGER, preferiti INTEGER);
CREATE TABLE tapparelle (id INTEGER PRIMARY KEY, nomeTapparelle TEXT, nomeStanza TEXT, posListView INTEGER, indGruppo TEXT,
  preferiti INTEGER, numTapparelle INTEGER);
CREATE TABLE impostazioniTapparelle (id INTEGER PRIMARY KEY, indIpParte1 TEXT, indIpParte2 TEXT, indIpParte3 TEXT,
  indIpParte4 TEXT, indGruppoMoto TEXT, indGruppoStop TEXT, indGruppoMove TEXT, indGruppoMotoMove TEXT);
CREATE TABLE stanzeRiscaldamento (id INTEGER PRIMARY KEY, nomeStanza TEXT, posListView INTEGER, preferiti INTEGER,
  indirizzoClima TEXT, numeroClima INTEGER, indirizzoMode TEXT, sceltaDisp INTEGER, tempComfort REAL, tempNotte REAL,
  tempStanby REAL, setTempCond REAL, modComfort INTEGER, modNotte INTEGER, modStandby INTEGER, temperaturaLetta REAL,
  condModCom INTEGER, velocitaCond INTEGER, onOffCond INTEGER, indirizzoCondLeggi TEXT);
CREATE TABLE riscaldamento (id INTEGER PRIMARY KEY, nomeStanza TEXT);
CREATE TABLE impostazioniRiscaldamento (id INTEGER PRIMARY KEY, indIpParte1 TEXT, indIpParte2 TEXT, indIpParte3 TEXT,
  indIpParte4 TEXT, indGruppoClima TEXT, IndGruppoComClima TEXT, indGruppClimaModOp TEXT, IndGruppoComModOp TEXT,
  delta1b INTEGER, delta2b INTEGER, setpointEst REAL, setpointInv REAL, indComSta1 TEXT, indComSta2 TEXT, indComSta3 TEXT,
  indFeedSta1 TEXT, indFeedSta2 TEXT, indFeedSta3 TEXT, invernoEstate INTEGER, estate INTEGER, cond1 TEXT, cond2 TEXT,
  cond3 TEXT, cond4 TEXT, cond5 TEXT, cond1byte TEXT, condTemp TEXT, condSetpoint TEXT, condVelocita TEXT, condOnOff TEXT);
