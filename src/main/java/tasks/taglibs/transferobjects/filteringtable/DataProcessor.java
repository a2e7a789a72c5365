package tasks.taglibs.transferobjects.filteringtable;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class DataProcessor {

  /**
   * Splits on literal dots and keys the parts "0", "1", ... in order, e.g. "a.b" gives {0=a, 1=b}.
   */
  public static Hashtable<String, String> decodeId(String id) {
    Hashtable<String, String> listIds = new Hashtable();
    String[] parts = id.split("\\.");
    for (int i = 0; i < parts.length; i++) {
      listIds.put(Integer.toString(listIds.size()), parts[i]);
    }
    return listIds;
  }

  /**
   * Parses "name_value;name_value" pairs into a map, the name ending at the first "_". Null input
   * gives an empty map, a pair without "_" is skipped, and a repeated name keeps the last value.
   */
  public static Hashtable<String, String> processSubmitedData(String dataSubmited) {
    Hashtable dataStatus = new Hashtable();
    if (dataSubmited != null) {
      StringTokenizer paresNomeValor = new StringTokenizer(dataSubmited, ";");
      while (paresNomeValor.hasMoreTokens()) {
        String parNomeValor = paresNomeValor.nextToken();
        String[] tokensNomeValor = parNomeValor.split("_", 2);
        if (tokensNomeValor.length == 2) {
          String nome = tokensNomeValor[0];
          String valor = tokensNomeValor[1];

          dataStatus.put(nome, valor);
        }
      }
    }
    return dataStatus;
  }
}
