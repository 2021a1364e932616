/*
 * Callback contract for handing a chosen LstPerson from the search results to its receiver.
 */
package com.taldavel.treserva.modules.signeringslista.search_results.arbets;

import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;

public interface SelectedPersonInterface {
  void selectedPerson(LstPerson mArbetsObject);

}
