package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

/**
 * One phone number or e-mail of the person: the same entry as a contact's or relative's
 * TelephoneList item, under the name the person's own list uses.
 */
public class PersonTelephone extends TelephoneList {

	public PersonTelephone() {
	}

	/**
	 * Copies every field of other, for keeping the list as it was before an edit.
	 */
	public PersonTelephone(PersonTelephone other) {
		super(other);
	}
}
