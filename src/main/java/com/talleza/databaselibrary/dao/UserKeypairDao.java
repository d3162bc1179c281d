package com.talleza.databaselibrary.dao;

/**
 * The key pair records under the name some callers use; the same as KeyPairDao.
 */
public class UserKeypairDao extends KeyPairDao {
}
