/*
 * Static helpers over the greenDAO PersonEntity table, keyed by phone number. The find, query and
 * get names are aliases of getPersonByTel. Both the single and the list save skip people without a
 * phone number, and the list save writes the rest in one transaction. deleteFriend leaves this
 * table alone and hands the person's id to FriendDao.
 */
package com.talleza.databaselibrary.dao;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.autoGen.PersonEntityDao;
import com.talleza.databaselibrary.entity.PersonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached profiles of users met in chats, friend lists and groups, keyed by phone number (the
 * chat user name).
 */
public class PersonDao {

    private static PersonEntityDao dao() {
        return DatabaseHelper.getDaoSession().getPersonEntityDao();
    }

    /**
     * Returns null when nobody with this phone number is stored.
     */
    public static PersonEntity getPersonByTel(String tel) {
        // A null phone number returns null without a query.
        return tel == null ? null : dao().load(tel);
    }

    public static PersonEntity findByTel(String tel) {
        return getPersonByTel(tel);
    }

    public static PersonEntity queryByTel(String tel) {
        return getPersonByTel(tel);
    }

    public static PersonEntity getPerson(String tel) {
        return getPersonByTel(tel);
    }

    /**
     * Inserts or replaces the person; one without a phone number cannot be looked up and is
     * skipped.
     */
    public static void save(PersonEntity person) {
        if (person != null && person.getTel() != null) {
            dao().insertOrReplace(person);
        }
    }

    /**
     * Inserts or replaces every person with a phone number in one transaction.
     */
    public static void save(List<PersonEntity> persons) {
        if (persons == null) {
            return;
        }
        // Filtering into a new list leaves the caller's list untouched. Given [A with a number,
        // null, B without one], only A is written.
        List<PersonEntity> valid = new ArrayList<>();
        for (PersonEntity person : persons) {
            if (person != null && person.getTel() != null) {
                valid.add(person);
            }
        }
        // All kept people are written in one transaction, each overwriting any earlier row with
        // the same number.
        dao().insertOrReplaceInTx(valid);
    }

    public static void saveAll(List<PersonEntity> persons) {
        save(persons);
    }

    public static void savePersons(List<PersonEntity> persons) {
        save(persons);
    }

    /**
     * The contact with this phone number stopped being a friend of ownerId: their friend
     * relation is removed, their profile stays for the chat history.
     */
    public static void deleteFriend(String ownerId, String tel) {
        // The friend relation is removed by the person's id, not the phone number, so the profile
        // has to be loaded first; an unknown number does nothing.
        PersonEntity person = getPersonByTel(tel);
        if (person != null) {
            FriendDao.removeFriend(ownerId, person.getId());
        }
    }
}
